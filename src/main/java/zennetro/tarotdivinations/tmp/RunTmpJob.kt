/*
 * Starts a background coroutine when constructed. It overwrites the descdb database file with the
 * bundled desc.db asset. It then parses the tarot.json asset into a list of models and stores each
 * model in the row whose rank matches its list position. The copy comes before DBForData is
 * created, so the updates go to the copied file.
 */
package zennetro.tarotdivinations.tmp

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.FileOutputStream

import kotlin.text.Charsets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class RunTmpJob(context: Context) {

    init {
        val scope = MainScope()
        scope.launch(Dispatchers.IO) {

            // Copy the bundled database into the app's database location
            val db = context.assets.open("desc.db")
            val file = context.getDatabasePath("descdb")
            FileOutputStream(file).use {
                it.write(db.readBytes())
                it.flush()
            }
            val dbForData = DBForData(context)

            val gson = Gson()
            val type = object : TypeToken<List<TmpGsonModel>>() {}.type
            val buildOutput = gson.fromJson<List<TmpGsonModel>>(
                context.assets.open("tarot.json").readBytes().toString(Charsets.UTF_8),
                type
            )
            // Positions start at 0, so the first JSON entry updates rank 0 and the third updates
            // rank 2.
            var index = 0
            buildOutput.forEach {
                dbForData.saveModel(
                    index = index,
                    model = it
                )
                index++
            }
        }
    }
}
