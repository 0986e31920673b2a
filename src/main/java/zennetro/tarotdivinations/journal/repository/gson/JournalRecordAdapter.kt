/*
 * Lets Gson keep journal records of different concrete classes side by side. Each record is
 * written as an object holding its class name under "type" and its own fields under "data".
 * Reading loads that class and decodes "data" as it.
 */
package zennetro.tarotdivinations.journal.repository.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import zennetro.tarotdivination.core.database.models.journal.JournalRecord

import java.lang.reflect.Type

/**
 * Writes a JournalRecord with its concrete class name, so it is read back as that same class.
 */
class JournalRecordAdapter : JsonSerializer<JournalRecord>, JsonDeserializer<JournalRecord> {

    override fun serialize(src: JournalRecord, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonObject().apply {
            addProperty(classKey, src.javaClass.name)
            // The concrete class is passed, not the declared JournalRecord type, so the subclass's
            // own fields are written.
            add(dataKey, context.serialize(src, src.javaClass))
        }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): JournalRecord {
        val jsonObject = json.asJsonObject
        val recordClass = Class.forName(jsonObject.get(classKey).asString, false, JournalRecord::class.java.classLoader)
        // Only JournalRecord subtypes are decoded; any other class named in "type" ends in a
        // JsonParseException.
        if (!JournalRecord::class.java.isAssignableFrom(recordClass)) {
            throw JsonParseException("Unknown journal record type: ${recordClass.name}")
        }
        return context.deserialize(jsonObject.get(dataKey), recordClass)
    }

    private companion object {
        const val classKey = "type"
        const val dataKey = "data"
    }
}
