/*
 * Binds the task-submitted screen's single button, which the screen wires itself.
 */
package com.renlaro.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.renlaro.app.R

class ActivityTaskSubmittedBinding(root: View) : HandWrittenBinding(root) {
    @JvmField val btnSubmit: Button = root.findViewById(R.id.btnSubmit)

    companion object {
        // inflate parses the layout with no parent and binds the result.
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_task_submitted, null, false))
        @JvmStatic fun bind(view: View) = ActivityTaskSubmittedBinding(view)
    }
}
