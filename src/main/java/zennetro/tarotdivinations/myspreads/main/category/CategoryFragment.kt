/*
 * Lists the spreads of one category, loaded from the host activity's repository for the type
 * stored in the fragment arguments. A tap opens the spread directly or through an intro dialog,
 * depending on a saved setting. A long press offers a popup to edit an id-less copy in the
 * designer or to start a new saved reading from it. Create the fragment through getInstance, since
 * the type and title come from its arguments, and host it only in OtherSpreadsActivity.
 */
package zennetro.tarotdivinations.myspreads.main.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.history.view.preview.SmallSpreadPreviewView
import zennetro.tarotdivinations.myspreads.create.CreateSpreadActivity
import zennetro.tarotdivinations.myspreads.main.asCategoriesActivity
import zennetro.tarotdivinations.myspreads.main.repository.PreModel
import zennetro.tarotdivinations.myspreads.show.ShowSpreadActivity
import zennetro.tarotdivinations.myspreads.show.dialogs.intro.SpreadIntroDialog
import zennetro.tarotdivinations.savereading.save.DigitalizeReadingActivity
import zennetro.tarotdivinations.utils.hints.HintHelper

class CategoryFragment : Fragment(R.layout.myspread_categories) {

    /**
     * Asserted non-null, so the fragment throws on first use if it is hosted by any other
     * activity.
     */
    private val cActivity by lazy { requireActivity().asCategoriesActivity()!! }
    /**
     * A missing argument defaults to 0, GENERAL.
     */
    private val tableType by lazy { requireArguments().getInt(ARG_TABLE_NAME, 0) }
    /**
     * Falls back to the other spreads title when no title argument was given.
     */
    private val fragmentTitle by lazy {
        requireArguments().getString(
            ARG_TITLE_NAME,
            getString(R.string.other_spreads)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cActivity.supportActionBar?.title = fragmentTitle

        val catAdapter = CategoryAdapter()
        view.findViewById<RecyclerView>(R.id.catRV).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = catAdapter
        }


        // The list starts empty and fills when the repository hands back the table's spreads
        // through this callback.
        cActivity.repository.getTableData(view.context, tableType) {
            catAdapter.initData(it)
        }
        // Both hints get the view lifecycle scope, so coroutines started in it are cancelled when
        // this view is destroyed.
        HintHelper.getInstance(view.context)
            .showReadingTemplateHint(view.context, viewLifecycleOwner.lifecycleScope)
        HintHelper.getInstance(view.context)
            .showEditableSpreadsHint(view.context, viewLifecycleOwner.lifecycleScope)
        SpreadIntroDialog.injectListener(this)
    }

    inner class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

        /**
         * Empty until initData runs, so no rows show before the repository callback.
         */
        private var data: List<PreModel> = listOf()

        /**
         * Replaces the whole list and rebinds every row, with no per-item change events.
         */
        fun initData(newData: List<PreModel>) {
            data = newData
            notifyDataSetChanged()
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            fun bind(item: PreModel) {
                // The preview is laid out from the spread's items and grid size plus this
                // fragment's category type.
                itemView.findViewById<SmallSpreadPreviewView>(R.id.catItemImage).setData(
                    item.spread.items, tableType,
                    item.spread.width, item.spread.height
                )

                itemView.findViewById<TextView>(R.id.catItemTitle).text = item.spread.title
                itemView.findViewById<TextView>(R.id.catItemSubtitle).text =
                    item.spread.description

                itemView.setOnClickListener {
                    // Skips the intro dialog when SharedHelper reports the intro screen as
                    // disabled.
                    if (SharedHelper.isSpreadIntroScreenDisabled(itemView.context))
                        ShowSpreadActivity.launch(itemView.context, item.spread)
                    else
                        SpreadIntroDialog.show(parentFragmentManager, item.spread)
                }

                itemView.setOnLongClickListener { v ->
                    val popup = PopupMenu(v.context, v)
                    popup.menuInflater.inflate(R.menu.spread_long_click_menu, popup.menu)
                    popup.setOnMenuItemClickListener {
                        when (it.itemId) {
                            R.id.editInDesigner -> {
                                itemView.context.apply {
                                    // A copy without the id goes on; the listed spread keeps its own.
                                    CreateSpreadActivity.launch(this, item.spread.copy(_id = null))
                                }
                            }
                            R.id.use_as_template -> {
                                itemView.context.apply {
                                    // This action also receives a copy with a null id.
                                    DigitalizeReadingActivity.launchForNew(
                                        this,
                                        item.spread.copy(_id = null)
                                    )
                                }
                            }
                        }
                        // Reports every menu click as handled, including unknown ids.
                        true
                    }
                    // The popup's menu is shown through MenuPopupHelper instead of popup.show(),
                    // which lets the icons be forced visible; the cast relies on appcompat's
                    // PopupMenu backing its menu with a MenuBuilder.
                    val menuHelper =
                        MenuPopupHelper(v.context, popup.menu as MenuBuilder, v)
                    menuHelper.setForceShowIcon(true)
                    menuHelper.show()
                    // Consuming the long press keeps the plain click listener from firing as well.
                    true
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CategoryAdapter.ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.myspreads_category_item,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: CategoryAdapter.ViewHolder, position: Int) {
            holder.bind(data[position])
        }

        override fun getItemCount(): Int = data.size

    }

    companion object {
        /**
         * Holds the integer category type, not a table name string.
         */
        private const val ARG_TABLE_NAME = "tableID"
        private const val ARG_TITLE_NAME = "title"

        /**
         * The framework restores fragment arguments when the fragment is recreated, so the type
         * and title survive configuration changes.
         */
        fun getInstance(title: String, tableNumber: Int) = CategoryFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_TABLE_NAME, tableNumber)
                putString(ARG_TITLE_NAME, title)
            }
        }
    }
}
