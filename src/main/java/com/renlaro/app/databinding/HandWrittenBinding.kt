/*
 * Gives a no-op answer to every abstract ViewDataBinding hook, so subclasses only declare view
 * fields. The null cast picks the constructor overload that takes DataBindingComponent over the
 * one that takes Object.
 */
package com.renlaro.app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * The base of the hand-written binding classes (there is no data-binding compiler here): view
 * fields are looked up from [root], and each variable's setter applies its value at once, so
 * nothing is left pending.
 */
abstract class HandWrittenBinding(root: View) : ViewDataBinding(null as DataBindingComponent?, root, 0) {
    /**
     * With zero local fields, no observable change is ever tracked, and false reports that nothing
     * needs rebinding.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    /**
     * false tells the caller the variable id is not handled.
     */
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
