/*
 * Gson deserializers that turn a JSON object into a courier entity or a courier with relations.
 * Each hands the object to a factory function given at construction and only checks that the
 * element is an object.
 */
package ru.mibetec.model.courier.remote

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import ru.mibetec.model.courier.local.models.CourierEntity
import ru.mibetec.model.courier.local.models.CourierWithRelations

class CourierAdapters {

    class Entity(
        private val factory: (JsonObject) -> CourierEntity
    ) : JsonDeserializer<CourierEntity> {

        override fun deserialize(
            json: JsonElement,
            t: Type,
            ctx: JsonDeserializationContext
        ): CourierEntity {
            // A non-object element, such as an array or primitive, fails here with
            // IllegalStateException whose message is the element's JSON text. The factory is then
            // not called.
            check(json.isJsonObject) { json.toString() }
            return factory.invoke(json.asJsonObject)
        }
    }

    class FullModel(
        private val factory: (JsonObject) -> CourierWithRelations
    ) : JsonDeserializer<CourierWithRelations> {

        override fun deserialize(
            json: JsonElement,
            t: Type,
            ctx: JsonDeserializationContext
        ): CourierWithRelations {
            check(json.isJsonObject) { json.toString() }
            return factory.invoke(json.asJsonObject)
        }
    }
}
