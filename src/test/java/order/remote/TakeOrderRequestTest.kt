package order.remote

import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// Taking an order sends this body; the server reads it under its own field names.
class TakeOrderRequestTest {

    @Test
    fun bodyCarriesTheServerFieldNames() {
        val json = JsonParser.parseString(Gson().toJson(TakeOrderRequest("42", 12.5, null, true))).asJsonObject

        assertEquals("42", json["order_id"].asString)
        assertEquals(12.5, json["latitude"].asDouble, 0.0)
        assertTrue(json["is_by_autoclicker"].asBoolean)
        assertEquals(setOf("order_id", "latitude", "is_by_autoclicker"), json.keySet())
    }
}
