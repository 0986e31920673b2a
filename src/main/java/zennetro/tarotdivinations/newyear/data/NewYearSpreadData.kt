/*
 * Builds the New Year spread model by parsing one of two embedded JSON strings with Gson, choosing
 * the Spanish text when the device's default language is Spanish and English otherwise. Both
 * strings describe the same layout of 11 positions on a 1080 by 2337 canvas and differ only in the
 * description and titles. Each call parses anew, so every caller gets its own model object.
 */
package zennetro.tarotdivinations.newyear.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import zennetro.tarotdivination.core.database.models.journal.MySpreadModel
import java.util.Locale

object NewYearSpreadData {
    /**
     * Equals the _id in both JSON strings, so the constant and the parsed model's id agree; change
     * all three together.
     */
    const val NY_SPREAD_ID = 1169770043
    /**
     * Every item starts with cardId 0, arcanaType NONE and the same toSpreadId, so each position
     * carries only its title, placement and rotation. Only the romantic relationships slot, at 433
     * by 1143, is turned by 270. Item order sets the order of positions in the parsed list.
     */
    private const val SPREAD_JSON =
        "{\"_id\":1169770043,\"description\":\"The New Year’s Star Spread is a special tarot spread designed to help you gain clarity for the year ahead. Perfect for personal readings or sharing insights with loved ones, this spread blends the magic of the New Year with practical guidance for modern life\",\"height\":2337,\"isPortrait\":true,\"items\":[{\"arcanaType\":\"NONE\",\"cardId\":0,\"posX\":447.0,\"posY\":777.0,\"rotation\":0,\"title\":\"What will be the main theme of the coming year for me?\",\"toSpreadId\":-1},{\"arcanaType\":\"NONE\",\"cardId\":0,\"posX\":102.0,\"posY\":774.0,\"rotation\":0,\"title\":\"What goals should I focus on this year?\",\"toSpreadId\":-1},{\"arcanaType\":\"NONE\",\"cardId\":0,\"posX\":792.0,\"posY\":774.0,\"rotation\":0,\"title\":\"What problem may I face?\",\"toSpreadId\":-1},{\"arcanaType\":\"NONE\",\"cardId\":0,\"posX\":277.0,\"posY\":1136.0,\"rotation\":0,\"title\":\"What’s waiting in relationships with family?\",\"toSpreadId\":-1},{\"arcanaType\":\"NONE\",\"cardId\":0,\"posX\":596.0,\"posY\":1138.0,\"rotation\":0,\"title\":\"How will my friendships evolve in the coming year?\",\"toSpreadId\":-1},{\"arcanaType\":\"NONE\",\"cardId\":0,\"posX\":433.0,\"posY\":1143.0,\"rotation\":270,\"title\":\"What’s ahead in my romantic relationships?\",\"toSpreadId\":-1},{\"arcanaType\":\"NONE\",\"cardId\":0,\"posX\":282.0,\"posY\":1485.0,\"rotation\":0,\"title\":\"How will be my career in next year?\",\"toSpreadId\":-1},{\"arcanaType\":\"NONE\",\"cardId\":0,\"posX\":600.0,\"posY\":1483.0,\"rotation\":0,\"title\":\"What will my financial situation be like next year?\",\"toSpreadId\":-1},{\"arcanaType\":\"NONE\",\"cardId\":0,\"posX\":277.0,\"posY\":408.0,\"rotation\":0,\"title\":\"What need will arise next year?\",\"toSpreadId\":-1},{\"arcanaType\":\"NONE\",\"cardId\":0,\"posX\":603.0,\"posY\":408.0,\"rotation\":0,\"title\":\"What gift will the year bring?\",\"toSpreadId\":-1},{\"arcanaType\":\"NONE\",\"cardId\":0,\"posX\":447.0,\"posY\":57.0,\"rotation\":0,\"title\":\"What opportunities waiting for me in next year?\",\"toSpreadId\":-1}],\"previewPath\":\"\",\"title\":\"New Year Spread\",\"width\":1080}"

    /**
     * Holds the same _id, coordinates, rotations and item order as SPREAD_JSON, with translated
     * text only. Gson ignores the extra whitespace. Any layout change must be made in both
     * strings, or the two languages would show different spreads.
     */
    private const val SPREAD_JSON_ES =
        "{  \"_id\": 1169770043,  \"description\": \"La Tirada de la Estrella de Año Nuevo es una tirada especial de tarot diseñada para ayudarte a obtener claridad para el año que comienza. Perfecta para lecturas personales o para compartir perspectivas con seres queridos, esta tirada combina la magia del Año Nuevo con una guía práctica para la vida moderna.\",  \"height\": 2337,  \"isPortrait\": true,  \"items\": [    {      \"arcanaType\": \"NONE\",      \"cardId\": 0,      \"posX\": 447.0,      \"posY\": 777.0,      \"rotation\": 0,      \"title\": \"¿Cuál será el tema principal del próximo año para mí?\",      \"toSpreadId\": -1    },    {      \"arcanaType\": \"NONE\",      \"cardId\": 0,      \"posX\": 102.0,      \"posY\": 774.0,      \"rotation\": 0,      \"title\": \"¿En qué objetivos debería enfocarme este año?\",      \"toSpreadId\": -1    },    {      \"arcanaType\": \"NONE\",      \"cardId\": 0,      \"posX\": 792.0,      \"posY\": 774.0,      \"rotation\": 0,      \"title\": \"¿Qué problema podría enfrentar?\",      \"toSpreadId\": -1    },    {      \"arcanaType\": \"NONE\",      \"cardId\": 0,      \"posX\": 277.0,      \"posY\": 1136.0,      \"rotation\": 0,      \"title\": \"¿Qué me espera en las relaciones con la familia?\",      \"toSpreadId\": -1    },    {      \"arcanaType\": \"NONE\",      \"cardId\": 0,      \"posX\": 596.0,      \"posY\": 1138.0,      \"rotation\": 0,      \"title\": \"¿Cómo evolucionarán mis amistades en el próximo año?\",      \"toSpreadId\": -1    },    {      \"arcanaType\": \"NONE\",      \"cardId\": 0,      \"posX\": 433.0,      \"posY\": 1143.0,      \"rotation\": 270,      \"title\": \"¿Qué me espera en mis relaciones románticas?\",      \"toSpreadId\": -1    },    {      \"arcanaType\": \"NONE\",      \"cardId\": 0,      \"posX\": 282.0,      \"posY\": 1485.0,      \"rotation\": 0,      \"title\": \"¿Cómo será mi carrera el próximo año?\",      \"toSpreadId\": -1    },    {      \"arcanaType\": \"NONE\",      \"cardId\": 0,      \"posX\": 600.0,      \"posY\": 1483.0,      \"rotation\": 0,      \"title\": \"¿Cómo será mi situación financiera el próximo año?\",      \"toSpreadId\": -1    },    {      \"arcanaType\": \"NONE\",      \"cardId\": 0,      \"posX\": 277.0,      \"posY\": 408.0,      \"rotation\": 0,      \"title\": \"¿Qué necesidad surgirá el próximo año?\",      \"toSpreadId\": -1    },    {      \"arcanaType\": \"NONE\",      \"cardId\": 0,      \"posX\": 603.0,      \"posY\": 408.0,      \"rotation\": 0,      \"title\": \"¿Qué regalo traerá el año?\",      \"toSpreadId\": -1    },    {      \"arcanaType\": \"NONE\",      \"cardId\": 0,      \"posX\": 447.0,      \"posY\": 57.0,      \"rotation\": 0,      \"title\": \"¿Qué oportunidades me esperan el próximo año?\",      \"toSpreadId\": -1    }  ],  \"previewPath\": \"\",  \"title\": \"Tirada de Año Nuevo\",  \"width\": 1080}"

    fun getNewYearSpread(): MySpreadModel {

        // The language names are compared, and both sides are rendered in the same default display
        // locale, so the country is ignored. For example, a default of es_MX gives the same name
        // as Locale("es") and picks the Spanish JSON, while en_US gives a different name and falls
        // back to English. The anonymous TypeToken only captures MySpreadModel as the target type.
        // A syntax error in either constant would make fromJson throw on every call that picks
        // that string.
        return Gson().fromJson(
            if(Locale.getDefault().displayLanguage == Locale("es").displayLanguage)SPREAD_JSON_ES else SPREAD_JSON,
            object : TypeToken<MySpreadModel>() {}.type
        )
    }
}
