/*
 * Turns a free-text request into a saved custom spread. The remote call returns a title, a
 * description and text for each position, which are placed onto a bundled JSON layout chosen by
 * card count. The layout's embedded base64 preview is decoded into a bitmap and passed with the
 * filled model to MySpreadRepository.save. Failures come back as Result.failure wrapping
 * AIGenError with a numeric code instead of being thrown.
 */
package zennetro.tarotdivinations.myspreads.create.features.aigen.data

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.MalformedJsonException

import zennetro.tarotdivination.core.database.models.journal.MySpreadModel
import zennetro.tarotdivination.core.database.models.journal.MySpreadPlaceItem
import zennetro.tarotdivinations.R
import zennetro.tarotdivinations.helpers.SharedHelper
import zennetro.tarotdivinations.myspreads.MySpreadRepository
import zennetro.tarotdivinations.network.data.RetrofitService

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

object AISpreadGenerationRepository {
    /**
     * The three-card entry starts selected, and these amounts match the layouts that
     * getPlaceholderByCardsAmount loads.
     */
    fun getPossibleCardsAmount(): List<SpreadPlaceholderModel> {
        return mutableListOf<SpreadPlaceholderModel>().apply {
            add(SpreadPlaceholderModel(isSelected = true, 3, R.drawable.placeholder_3))
            add(SpreadPlaceholderModel(isSelected = false, 4, R.drawable.placeholder_4))
            add(SpreadPlaceholderModel(isSelected = false, 5, R.drawable.placeholder_5))
            add(SpreadPlaceholderModel(isSelected = false, 6, R.drawable.placeholder_6))
            add(SpreadPlaceholderModel(isSelected = false, 7, R.drawable.placeholder_7))
        }
    }

    suspend fun generateSpread(context: Context, request: String, cardsAmount: Int): Result<Unit> {
        val appContext = context.applicationContext
        return try {
            val service = RetrofitService.getInstance()
            val spreadModel = service.generateSpread(
                request,
                cardsAmount,
                if (SharedHelper.isAiTranslationsDisabled(appContext)) {
                    null
                } else {
                    Locale.getDefault().displayLanguage
                }
            )

            // An error code reported by the server is returned as is, before any layout asset is
            // read.
            if (spreadModel.error != null) {
                return Result.failure(AIGenError(spreadModel.error!!, appContext))
            }

            val placeholder = getPlaceholderByCardsAmount(appContext, cardsAmount)

            // Response cards are matched to layout positions by index, so a count mismatch returns
            // code -2 instead of reading past the end.
            if (placeholder.items.size != spreadModel.cards.size) {
                return Result.failure(AIGenError(-2, appContext))
            }

            // The id is the current epoch milliseconds narrowed to Int, which keeps only the low
            // 32 bits.
            placeholder._id = System.currentTimeMillis().toInt()
            placeholder.description = spreadModel.spreadDescription
            placeholder.title = spreadModel.title
            // Ids, coordinates and rotation come from the layout; only the title and subtitle come
            // from the response.
            placeholder.items = placeholder.items.mapIndexed { index, item ->
                MySpreadPlaceItem(
                    _id = item._id,
                    toSpreadId = item.toSpreadId,
                    title = spreadModel.cards[index].positionTitle,
                    posX = item.posX,
                    posY = item.posY,
                    rotation = item.rotation,
                    subtitle = spreadModel.cards[index].subtitle
                )
            }

            // In the layout asset, previewPath holds base64 image data rather than a path, and it
            // is set to null once decoded.
            val bytes = withContext(Dispatchers.IO) { Base64.decode(placeholder.previewPath, Base64.NO_WRAP) }
            val spreadImage = withContext(Dispatchers.IO) { BitmapFactory.decodeByteArray(bytes, 0, bytes.size) }
            placeholder.previewPath = null

            MySpreadRepository.save(appContext, placeholder, spreadImage, false)
            Result.success(Unit)
        } catch (e: MalformedJsonException) {
            Result.failure(AIGenError(-3, appContext))
        } catch (e: HttpException) {
            Result.failure(AIGenError(502, appContext))
        } catch (e: Exception) {
            Result.failure(AIGenError(404, appContext))
        }
    }

    private fun getPlaceholderByCardsAmount(context: Context, cardsAmount: Int): MySpreadModel {
        val gson = Gson()
        val type = object : TypeToken<MySpreadModel>() {}.type

        // Any amount outside 4 to 7, such as 3 or 9, falls back to the three-card layout.
        val placeholder = when (cardsAmount) {
            4 -> "spread_placeholders/four_cards.json"
            5 -> "spread_placeholders/five_cards.json"
            6 -> "spread_placeholders/six_cards.json"
            7 -> "spread_placeholders/seven_cards.json"
            else -> "spread_placeholders/three_cards.json"
        }

        return gson.fromJson(context.assets.open(placeholder).bufferedReader().readText(), type)
    }
}
