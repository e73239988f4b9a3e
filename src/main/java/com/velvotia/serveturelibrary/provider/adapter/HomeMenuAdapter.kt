/*
 * Turns a list of HomeMenuItem into rows for an expandable list. Each item is one group. A nested
 * item shows its title and an up or expand arrow, and its urlData entries are its children. A
 * non-nested item reports no children and draws a single row from its first urlData entry. Icon
 * names become drawable names by turning hyphens into underscores and removing ".png". When a name
 * is empty or the lookup throws, the icon and its separator are hidden. Child rows reuse
 * convertView, while group rows are inflated fresh on every call.
 */
package com.velvotia.serveturelibrary.provider.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.provider.model.HomeMenuItem

/**
 * List positions are used directly as group ids and as indexes into urlData, so the list must not
 * change while the adapter is attached.
 */
class HomeMenuAdapter(private val menuList: List<HomeMenuItem>) : BaseExpandableListAdapter() {

    /**
     * Returns a HomeMenuItem.UrlData, and getChildView casts it back to that type.
     */
    override fun getChild(listPosition: Int, expandedListPosition: Int): Any =
        menuList[listPosition].urlData[expandedListPosition]

    /**
     * The id is only the index within its group, so children of different groups share ids;
     * hasStableIds returning false is consistent with that.
     */
    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long =
        expandedListPosition.toLong()

    override fun getChildView(
        listPosition: Int, expandedListPosition: Int,
        isLastChild: Boolean, convertView: View?, parent: ViewGroup,
    ): View {
        val urlModel = getChild(listPosition, expandedListPosition) as HomeMenuItem.UrlData
        var view = convertView
        // Inflates list_item only when there is no recycled view; a recycled row is rebound field
        // by field below.
        if (view == null) {
            val layoutInflater = (parent.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
            view = layoutInflater.inflate(R.layout.list_item, parent, false)
        }
        // Background, typeface, text and colors are set on every bind, so a reused row keeps
        // nothing from its previous child.
        val backgroundLayout: LinearLayout = view.findViewById(R.id.background)
        backgroundLayout.setBackgroundColor(
            ContextCompat.getColor(
                parent.context,
                R.color.home_nested_item_background
            )
        )
        val expandedListTextView = view.findViewById<View>(R.id.expandedListItem) as TextView
        expandedListTextView.setTypeface(null, Typeface.BOLD)
        expandedListTextView.text = urlModel.title
        expandedListTextView.setTextColor(
            ContextCompat.getColor(parent.context, R.color.home_nested_item_text))
        if (urlModel.icon.isNotEmpty()) {
            val icon = view.findViewById<ImageView>(R.id.menuIcon)
            icon.visibility = View.VISIBLE
            val separator = view.findViewById<LinearLayout>(R.id.separator)
            separator.visibility = View.VISIBLE
            try {
                // For example "menu-home.png" becomes "menu_home", which is then looked up as a
                // drawable in this app's package.
                val drawableName = urlModel.icon.replace("-", "_").replace(".png", "")

                val drawableId = parent.context.resources.getIdentifier(
                    drawableName,
                    "drawable",
                    parent.context.packageName
                )

                view.findViewById<ImageView>(R.id.menuIcon).setImageResource(drawableId)
                view.findViewById<ImageView>(R.id.menuIcon)
                    .setColorFilter(
                        ContextCompat.getColor(
                            parent.context,
                            R.color.home_nested_item_icon
                        )
                    )
                view.findViewById<LinearLayout>(R.id.separator)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            parent.context,
                            R.color.home_nested_item_vertical_line
                        )
                    )
            } catch (e: Exception) {
                // Any exception during lookup or styling leaves a text-only row by hiding the icon
                // and its separator together.
                icon.visibility = View.GONE
                separator.visibility = View.GONE
            }
        } else {
            // Both views are hidden explicitly, because a recycled row may still have them visible
            // from an earlier child that had an icon.
            view.findViewById<ImageView>(R.id.menuIcon).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.separator).visibility = View.GONE
        }
        return view
    }

    override fun getChildrenCount(listPosition: Int): Int {
        // Non-nested items hold their single entry in urlData but report 0 children, so they never
        // expand and show that entry as the group row itself.
        if (!menuList[listPosition].isNested) return 0
        return menuList[listPosition].urlData.size
    }

    override fun getGroup(listPosition: Int): Any {
        return menuList[listPosition]
    }

    override fun getGroupCount(): Int {
        return menuList.size
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    override fun getGroupView(
        listPosition: Int, isExpanded: Boolean,
        convertView: View?, parent: ViewGroup,
    ): View {
        val listModel = getGroup(listPosition) as HomeMenuItem
        // convertView is ignored and each call inflates a new view. Nested groups use list_group
        // and plain items use list_item, so the two layouts are never mixed up through reuse.
        val view: View
        val layoutInflater = (parent.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
        if (listModel.isNested) {
            view = layoutInflater.inflate(R.layout.list_group, parent, false)
            val background: RelativeLayout = view.findViewById(R.id.background)
            // Both kinds of group share home_menu_item_drawable as background, while child rows
            // get a flat home_nested_item_background color instead.
            background.setBackgroundResource(R.drawable.home_menu_item_drawable)
            if (listModel.icon.isNotEmpty()) {
                val icon = view.findViewById<ImageView>(R.id.menuIcon_group)
                icon.visibility = View.VISIBLE
                val separator = view.findViewById<LinearLayout>(R.id.separator_group)
                separator.visibility = View.VISIBLE
                try {
                    // Same name conversion as for child icons, but tinted with the top-level
                    // home_item_icon and home_item_vertical_line colors.
                    val drawableName = listModel.icon.replace("-", "_").replace(".png", "")

                    val drawableId = parent.context.resources.getIdentifier(
                        drawableName,
                        "drawable",
                        parent.context.packageName
                    )

                    view.findViewById<ImageView>(R.id.menuIcon_group).setImageResource(drawableId)
                    view.findViewById<ImageView>(R.id.menuIcon_group)
                        .setColorFilter(
                            ContextCompat.getColor(
                                parent.context,
                                R.color.home_item_icon
                            )
                        )
                    view.findViewById<LinearLayout>(R.id.separator_group)
                        .setBackgroundColor(
                            ContextCompat.getColor(
                                parent.context,
                                R.color.home_item_vertical_line
                            )
                        )
                } catch (e: Exception) {
                    icon.visibility = View.GONE
                    separator.visibility = View.GONE
                }
            } else {
                view.findViewById<ImageView>(R.id.menuIcon_group).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.separator_group).visibility = View.GONE
            }
        } else {
            view = layoutInflater.inflate(R.layout.list_item, parent, false)
            val background: LinearLayout = view.findViewById(R.id.background)
            background.setBackgroundResource(R.drawable.home_menu_item_drawable)
        }
        // Repeats the isNested test because the title TextView has a different id in each inflated
        // layout.
        if (listModel.isNested) {
            val listTitleTextView = view.findViewById<View>(R.id.listTitle) as TextView
            listTitleTextView.setTypeface(null, Typeface.BOLD)
            listTitleTextView.text = listModel.title
            listTitleTextView.setTextColor(
                ContextCompat.getColor(parent.context, R.color.home_item_text))
            // The arrow image follows isExpanded, pointing up when the group is open and showing
            // the expand icon when it is closed.
            if (isExpanded)
                view.findViewById<ImageView>(R.id.listIcon).setImageResource(R.drawable.ic_arrow_up)
            else
                view.findViewById<ImageView>(R.id.listIcon).setImageResource(R.drawable.ic_expand)
            view.findViewById<ImageView>(R.id.listIcon)
                .setColorFilter(ContextCompat.getColor(parent.context, R.color.home_item_icon))
        } else {
            val listTitleTextView = view.findViewById<View>(R.id.expandedListItem) as TextView
            listTitleTextView.setTypeface(null, Typeface.BOLD)
            // first() throws on an empty list, so every non-nested item needs at least one urlData
            // entry.
            listTitleTextView.text = listModel.urlData.first().title
            listTitleTextView.setTextColor(
                ContextCompat.getColor(parent.context, R.color.home_item_text))
            // The icon rules here match the child rows, but with top-level colors, because this
            // entry is shown as a group.
            if (listModel.urlData.first().icon.isNotEmpty()) {
                val icon = view.findViewById<ImageView>(R.id.menuIcon)
                icon.visibility = View.VISIBLE
                val separator = view.findViewById<LinearLayout>(R.id.separator)
                separator.visibility = View.VISIBLE
                try {
                    val drawableName =
                        listModel.urlData.first().icon.replace("-", "_").replace(".png", "")

                    val drawableId = parent.context.resources.getIdentifier(
                        drawableName,
                        "drawable",
                        parent.context.packageName
                    )
                    view.findViewById<ImageView>(R.id.menuIcon).setImageResource(drawableId)
                    view.findViewById<ImageView>(R.id.menuIcon)
                        .setColorFilter(
                            ContextCompat.getColor(
                                parent.context,
                                R.color.home_item_icon
                            )
                        )
                    view.findViewById<LinearLayout>(R.id.separator)
                        .setBackgroundColor(
                            ContextCompat.getColor(
                                parent.context,
                                R.color.home_item_vertical_line
                            )
                        )
                } catch (e: Exception) {
                    icon.visibility = View.GONE
                    separator.visibility = View.GONE
                }
            } else {
                view.findViewById<ImageView>(R.id.menuIcon).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.separator).visibility = View.GONE
            }
        }
        return view
    }

    /**
     * Margins are changed only when the view's layout params support them, and requestLayout is
     * called so the new values take effect.
     */
    private fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(left, top, right, bottom)
            view.requestLayout()
        }
    }

    /**
     * Returning false tells the list that ids may not identify the same item across data changes.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Every child row can be selected, so clicks on nested entries reach the list's child click
     * listener.
     */
    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }

}
