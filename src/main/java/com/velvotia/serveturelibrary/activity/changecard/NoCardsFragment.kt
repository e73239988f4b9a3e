/*
 * Builds a fixed message and a portal button, both labelled through toLocalized when the view is
 * created. The click goes to the hosting activity only if that activity implements
 * ListCardsScreen; otherwise a tap does nothing.
 */
package com.velvotia.serveturelibrary.activity.changecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.changecard.ListCardsScreen
import com.velvotia.serveturelibrary.util.toLocalized

/**
 * Shown when the worker has no pay card: the card portal, where one is had, is offered instead.
 */
class NoCardsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_no_cards, container, false)
        view.findViewById<TextView>(R.id.tv_no_cards).text = R.string.fragment_no_cards_message.toLocalized()
        view.findViewById<Button>(R.id.btn_open_portal).apply {
            text = R.string.fragment_no_cards_open_portal.toLocalized()
            setOnClickListener { (activity as? ListCardsScreen)?.navigateToPortalOverlay() }
        }
        return view
    }
}
