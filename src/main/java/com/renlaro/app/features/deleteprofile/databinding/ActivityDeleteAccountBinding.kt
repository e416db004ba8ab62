/*
 * Binds the delete-account layout by hand: inflate builds it with no parent and hands it to bind,
 * whose constructor finds the toolbar, the confirmation field and the delete button once.
 */
package com.renlaro.app.features.deleteprofile.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.renlaro.app.R
import com.renlaro.app.databinding.HandWrittenBinding

class ActivityDeleteAccountBinding(root: View) : HandWrittenBinding(root) {
    /**
     * A missing id throws here, as findViewById's null cannot fill the non-null property.
     */
    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    @JvmField val confirmDeleteEdt: EditText = root.findViewById(R.id.confirmDeleteEdt)
    @JvmField val btnDelete: Button = root.findViewById(R.id.btnDelete)

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_delete_account, null, false))
        @JvmStatic fun bind(view: View) = ActivityDeleteAccountBinding(view)
    }
}
