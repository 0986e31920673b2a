/*
 * Shows a searchable list of card titles whose length depends on a list type passed in the
 * launching intent. The companion's launch helpers put the RWS or symbolism type into the extra.
 * onCreate reads it back, builds the list through getDataList and hands it to EditListAdapter. The
 * search view created in onCreateOptionsMenu forwards each text change to that adapter's filter.
 */
package zennetro.tarotdivinations.editlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.styling.StylingHelper
import zennetro.tarotdivination.core.cardsdata.db.CardsDataDatabase

class EditListActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; the search listener dereferences it with !!, which relies on onCreate
     * running before the options menu is created.
     */
    var adapter: EditListAdapter? = null
    private var listType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        setTheme(StylingHelper.getCurrentSpreadsTheme(this))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_list)

        // Without the extra the type is DEFAULT (0), which sets no title here.
        listType = intent.getIntExtra(EXTRA_TYPE, 0)

        val recyclerView: RecyclerView = findViewById(R.id.editListRecycler)
        recyclerView.layoutManager = LinearLayoutManager(this)

        adapter = EditListAdapter(getDataList(this, listType), listType)
        recyclerView.adapter = adapter

        // DEFAULT and any other value leave the action bar title unchanged.
        when(listType) {
            CardListType.SYMBOLISM -> supportActionBar?.title = getString(R.string.symbolism_label)
            CardListType.RWS -> supportActionBar?.title = getString(R.string.original_label)
            else -> null
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.cards_edit_menu, menu)

        val searchItem = menu.findItem(R.id.editCardsSearch)
        val searchView = searchItem.actionView as SearchView

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Perform actions when the text changes
                adapter!!.filter.filter(newText)
                // Returning false leaves the search view's default handling in place.
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        private const val EXTRA_TYPE = "LIST_TYPE"

        // Opens EditListActivity with RWS card list
        @JvmStatic
        fun launchRWSList(context: Context) {
            val intent = Intent(context, EditListActivity::class.java).apply {
                putExtra(EXTRA_TYPE, CardListType.RWS)
            }
            context.startActivity(intent)
        }

        // Opens EditListActivity with symbolism card list
        @JvmStatic
        fun launchSymbolismList(context: Context) {
            val intent = Intent(context, EditListActivity::class.java).apply {
                putExtra(EXTRA_TYPE, CardListType.SYMBOLISM)
            }
            context.startActivity(intent)
        }

        // forceAll makes this method return the full card list regardless of type and settings
        fun getDataList(
            context: Context,
            type: Int,
            forceAll: Boolean = false
        ): List<EditListCardModel> {

            val dataList = ArrayList<EditListCardModel>()
            var limit = 0

            // For example, SYMBOLISM or RWS, or isWOReversed being true, gives 79, so the loop
            // yields cards 1 to 78. Any other case, or forceAll, gives 157, which yields cards 1
            // to 156.
            limit = // Just check do we need to return all cards or not
                if (!forceAll && (type == CardListType.SYMBOLISM || type == CardListType.RWS || SharedHelper.isWOReversed(
                        context
                    ))
                )
                    79
                else
                    157

            for (i in 1 until limit) {
                val cardModel = EditListCardModel().apply {
                    cardInt = i
                    // Each title is looked up by its card number i, with getInstance called once
                    // per card.
                    cardName = CardsDataDatabase.getInstance(context).getCardTitle(i)
                }
                dataList.add(cardModel)
            }

            return dataList
        }

        // List types passed to the activity under EXTRA_TYPE
        object CardListType {
            /**
             * Matches the value onCreate falls back to when the extra is absent.
             */
            const val DEFAULT = 0
            const val SYMBOLISM = 1
            const val RWS = 2
        }
    }
}
