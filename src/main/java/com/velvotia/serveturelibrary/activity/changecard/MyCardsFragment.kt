/*
 * Shows the worker's pay cards as a list and tracks the one the user tapped. The first list comes
 * from the fragment arguments that newInstance sets and that onCreate reads; updateCards replaces
 * it later, together with the payment method that decides whether the add buttons work. The
 * adapter reads the fragment's cards, selectedCard and defaultPaymentMethod directly, so each
 * change ends in a full redraw. Adding a card to the wallet is passed to the hosting activity, and
 * only when that activity implements ListCardsScreen.
 */
package com.velvotia.serveturelibrary.activity.changecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.changecard.ChangeCardDto
import com.velvotia.serveturelibrary.changecard.DefaultPaymentMethod
import com.velvotia.serveturelibrary.changecard.ListCardsScreen
import com.velvotia.serveturelibrary.databinding.RecyclerBinding
import com.velvotia.serveturelibrary.util.ColorUtil
import com.velvotia.serveturelibrary.util.toLocalized

/**
 * The worker's pay cards. Tapping a card selects it (for the screen's tokenized check); a card
 * that may go to a mobile wallet has a button that adds it, once the screen knows the wallet
 * (updateCards), unless it is in the wallet already.
 */
class MyCardsFragment : Fragment() {

    /**
     * The screen reads this; only a row tap and updateCards change it. It stays null until a row
     * is tapped.
     */
    var selectedCard: ChangeCardDto? = null
        private set

    private var cards: List<ChangeCardDto> = emptyList()
    private var defaultPaymentMethod = DefaultPaymentMethod.NONE
    private val adapter = CardsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or one that is not a list, leaves the list empty; the cast cannot
        // check the element type.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        cards = arguments?.getSerializable(ARG_CARDS) as? List<ChangeCardDto> ?: emptyList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecyclerBinding.inflate(inflater, container, false)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        return binding.root
    }

    fun updateCards(cards: List<ChangeCardDto>, defaultPaymentMethod: DefaultPaymentMethod) {
        this.cards = cards
        this.defaultPaymentMethod = defaultPaymentMethod
        // Looks up the card with the same cardId in the new list, so the highlight check in
        // onBindViewHolder compares against an object of the current list. A selected card that is
        // no longer in the list becomes null.
        selectedCard = selectedCard?.let { selected -> cards.firstOrNull { it.cardId == selected.cardId } }
        adapter.notifyDataSetChanged()
    }

    private inner class CardsAdapter : RecyclerView.Adapter<CardHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
            CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_change_card, parent, false))

        override fun getItemCount(): Int = cards.size

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            val card = cards[position]
            holder.name.text = card.nickName
            holder.number.text = R.string.item_change_card_number.toLocalized(card.accountLast4)
            holder.defaultAccount.visibility = if (card.defaultAccount) View.VISIBLE else View.GONE
            // A color of 0 is fully transparent, so unselected rows get no tint.
            holder.content.setBackgroundColor(if (card == selectedCard) ColorUtils.setAlphaComponent(ColorUtil.getPrimaryColor(), SELECTED_ALPHA) else 0)
            holder.itemView.setOnClickListener {
                selectedCard = card
                // Redraws everything, because the previously selected row must lose its tint too.
                notifyDataSetChanged()
            }
            holder.add.visibility = if (card.canAddToMobileWallet) View.VISIBLE else View.GONE
            holder.add.text = (if (card.alreadyInWallet) R.string.item_change_card_in_wallet else R.string.item_change_card_add).toLocalized()
            // The button is enabled only when the card is not in the wallet yet and updateCards
            // has supplied a payment method other than NONE. NONE is also the value before the
            // first update.
            holder.add.isEnabled = !card.alreadyInWallet && defaultPaymentMethod != DefaultPaymentMethod.NONE
            holder.add.setOnClickListener { (activity as? ListCardsScreen)?.addCardToWallet(card) }
        }
    }

    private class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val content: View = view.findViewById(R.id.card_content)
        val name: TextView = view.findViewById(R.id.tv_card_name)
        val number: TextView = view.findViewById(R.id.tv_card_number)
        val defaultAccount: TextView = view.findViewById(R.id.tv_card_default)
        val add: Button = view.findViewById(R.id.btn_add_to_wallet)
    }

    companion object {
        private const val ARG_CARDS = "cards"
        /**
         * Alpha of the selection tint: 0x33 is 51 of 255, about 20% opacity over the primary
         * color.
         */
        private const val SELECTED_ALPHA = 0x33

        fun newInstance(cards: List<ChangeCardDto>): MyCardsFragment = MyCardsFragment().apply {
            // The list is copied into an ArrayList because putSerializable needs a Serializable
            // value, and the List interface is not one.
            arguments = Bundle().apply { putSerializable(ARG_CARDS, ArrayList(cards)) }
        }
    }
}
