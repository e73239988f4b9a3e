/*
 * Wraps another inflater factory so that Buttons, EditTexts and TextViews created from layout XML
 * get their text and hint replaced by LanguageManager strings. Each created view goes to
 * applyLocalization, which reads the raw attribute, turns a resource reference into its entry name
 * and uses that name as the lookup key.
 */
package com.velvotia.serveturelibrary.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

class LocalizedInflater(private val factory: LayoutInflater.Factory2) : LayoutInflater.Factory2 {
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        // The wrapped factory may return null. Such a view matches no branch, and null is
        // returned, so the inflater creates the view by its own means.
        val createdView: View? = factory.onCreateView(parent, name, context, attrs)
        applyLocalization(createdView, attrs, context);
        return createdView;
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        val createdView: View? = factory.onCreateView(name, context, attrs)
        applyLocalization(createdView, attrs, context);
        return createdView;
    }

    private fun applyLocalization(createdView: View?, attrs: AttributeSet, context: Context) {
        var value: String
        val view = createdView
        // Button and EditText extend TextView, so their branches must stay above the TextView
        // branch or it would handle them. Buttons get only text, while EditTexts get hint and text
        // independently.
        when(view) {
            is Button -> {
                value = getAttrValue("text", attrs, context) ?: return
                view.text = LanguageManager.getInstance().getString(value)
            }
            is EditText -> {
                getAttrValue("hint", attrs, context)?.let {
                    view.hint = LanguageManager.getInstance().getString(it)
                }
                getAttrValue("text", attrs, context)?.let {
                    view.setText(LanguageManager.getInstance().getString(it))
                }
            }
            is TextView -> {
                value = getAttrValue("text", attrs, context) ?: return
                view.text = LanguageManager.getInstance().getString(value)
            }
        }
    }

    private fun getAttrValue(attrName: String, attrs: AttributeSet, context: Context) : String? {
        for (i in 0 until attrs.attributeCount) {
            val attr_name = attrs.getAttributeName(i)
            val attr_value = attrs.getAttributeValue(i)
            if (attr_name == attrName) {
                // A resource reference reads "@1234", and its entry name is looked up. A literal
                // string is no reference: the view keeps the text the factory gave it.
                val id = attr_value.takeIf { it.startsWith("@") }?.substring(1)?.toIntOrNull() ?: return null
                // getResourceEntryName throws if the id is not a resource. For "@123" whose entry
                // is login_title, the key passed on is login_title.
                return context.resources.getResourceEntryName(id)
            }
        }
        // Null means the attribute is not set (or not a reference), and the view is left unchanged.
        return null
    }
}
