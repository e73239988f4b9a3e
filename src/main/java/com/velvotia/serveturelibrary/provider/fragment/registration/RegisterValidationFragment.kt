/*
 * Base fragment that marks invalid fields in red and clears the mark when the user focuses them.
 * It finds the fields by the "validation" tag under the fragment's root view. Subclasses pass the
 * ids of failed fields to setErrorStates. onViewCreated attaches this fragment as the focus
 * listener of each tagged EditText.
 */
package com.velvotia.serveturelibrary.provider.fragment.registration

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.util.ViewUtil
import de.hdodenhof.circleimageview.CircleImageView

open class RegisterValidationFragment: Fragment(), View.OnFocusChangeListener {
    private var editTextHintColor: ColorStateList? = null
    /**
     * Re-scanned on every access, so it reflects the view tree at the time of the call.
     */
    private val validationViews : ArrayList<View> get() = ViewUtil.getViewsByTag(view as ViewGroup?, "validation")
    /**
     * Lazy, so the context is read at first use, after the fragment is attached.
     */
    protected val textColor : Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.text_secondary)
    }
    protected val errorColor : Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.status_red)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addFocusChangeListenerToValidationViews()
    }

    protected fun setErrorStates(invalidIds: List<Int>) {
        validationViews.forEach { view ->
            val isInvalid = invalidIds.find { id ->
                id == view.id
            }

            if (isInvalid != null) {
                // EditText is tested before TextView because it is a TextView subclass and would
                // otherwise miss the hint recolour.
                if (view is EditText) {
                    view.setHintTextColor(errorColor)
                    view.setTextColor(errorColor)
                } else if (view is TextView) {
                    view.setTextColor(errorColor)
                } else if (view is CircleImageView) {
                    view.borderColor = Color.RED
                }
            }
        }
    }

    protected fun recolorValidationViews() {
        validationViews.forEach { view ->
            if (view is TextView) {
                view.setTextColor(textColor)
            }

            if (view is CircleImageView) {
                view.borderColor = Color.WHITE
            }
        }
    }

    protected fun addFocusChangeListenerToValidationViews() {
        validationViews.forEach { view ->
            if (view is EditText) {
                view.setOnFocusChangeListener(this)
            }
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Only gaining focus resets the colour, and losing focus leaves it unchanged. For an
        // EditText the hint takes the value last passed to setEditTextHintColor.
        if (v is TextView && hasFocus) {
            v.setTextColor(textColor)
        }

        if (v is EditText && hasFocus) {
            v.setHintTextColor(editTextHintColor)
        }
    }

    protected fun setEditTextHintColor(editTextHintColor: ColorStateList?) {
        this.editTextHintColor = editTextHintColor
    }

    protected fun getEditTextHintColor(): ColorStateList? {
        return editTextHintColor
    }
}
