/*
 * Tests MultiAdapter's remote config readers, its consent record encoding and its big-endian byte
 * reader. The config tests use the real RemoteConfig singleton's parameter caches. Values are
 * planted by putting a ConfigSnapshot into the active or the default cache, and the After hook
 * empties both, so no test sees another test's values.
 */
package app.adapter

import androidx.test.core.app.ApplicationProvider
import com.renlaro.app.core.data.model.response.Skill
import com.renlaro.app.core.data.model.suprsend.CountrySubscriberList
import config.ConfigSnapshot
import config.RemoteConfig
import imageheader.EndOfFileException
import measurement.ConsentState
import measurement.ConsentType
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class MultiAdapterTest {
    private val config = RemoteConfig.getInstance().parameterHandler

    @After
    fun clearConfig() {
        config.activeCache.put(null)
        config.defaultCache.put(null)
    }

    @Test
    fun skillsAndCountriesComeFromRemoteConfigElseTheBundledLists() {
        val adapter = MultiAdapter(ApplicationProvider.getApplicationContext<android.content.Context>())
        @Suppress("UNCHECKED_CAST")
        val skills = adapter.loadSkills() as List<Skill>
        // With no remote values the bundled lists apply: twelve skills and thirteen countries.
        assertEquals(12, skills.size)
        assertEquals("Quiz Game", skills.single { it.type == "games" }.promptTemplates[1].prompt)
        assertNull(skills[0].promptTemplates[0].description)
        assertEquals(13, (adapter.loadCountryList() as List<*>).size)

        // A remote country list is parsed into CountrySubscriberList entries, while this remote
        // skills value still leaves the twelve bundled skills.
        config.activeCache.put(ConfigSnapshot(JSONObject()
            .put("suprsend_subscriber_country_list", """[{"code":"FR","name":"France"}]""")
            .put("ela_skills", "[{\"skill\":1}]")))
        assertEquals(listOf(CountrySubscriberList("FR", "France")), adapter.loadCountryList())
        assertEquals(12, (adapter.loadSkills() as List<*>).size)
    }

    @Test
    fun remoteLongPrefersActiveThenDefaultsAndTurnsMissingOrZeroIntoTwo() {
        // The lookup order is the active cache, then the defaults, then 2. A string 9 is parsed as
        // a number, and an active 0 gives 2 rather than falling through to the default 5.
        assertEquals(2L, MultiAdapter.readLongOrDefault("limit"))
        config.defaultCache.put(ConfigSnapshot(JSONObject().put("limit", 5)))
        assertEquals(5L, MultiAdapter.readLongOrDefault("limit"))
        config.activeCache.put(ConfigSnapshot(JSONObject().put("limit", "9")))
        assertEquals(9L, MultiAdapter.readLongOrDefault("limit"))
        config.activeCache.put(ConfigSnapshot(JSONObject().put("limit", 0)))
        assertEquals(2L, MultiAdapter.readLongOrDefault("limit"))
    }

    @Test
    fun consentStringRoundTripsAndBadStringsGiveAnEmptyRecord() {
        val consent = MultiAdapter(2)
        consent.setConsent(ConsentType.AD_STORAGE, ConsentState.TCF)
        consent.setConsentFromCode(ConsentType.ANALYTICS_STORAGE, 30)
        consent.setConsentFromCode(ConsentType.AD_USER_DATA, -20)
        consent.setConsentFromCode(ConsentType.AD_PERSONALIZATION, 10)
        // The code is a leading 1 followed by one state code per type, and the expected string
        // fixes which state each of the numeric codes 30, -20 and 10 selects.
        val code = consent.toString()
        assertEquals("1" + ConsentState.TCF.code + ConsentState.INITIALIZATION.code + ConsentState.API.code +
            ConsentState.UNSET.code, code)
        // Parsing the string rebuilds a record that prints the same.
        assertEquals(code, MultiAdapter.parseEnumMap(code).toString())

        val empty = MultiAdapter(2).toString()
        // A string one character short, or one that starts with 2 instead of 1, parses to an empty
        // record rather than throwing.
        assertEquals(empty, MultiAdapter.parseEnumMap(code.dropLast(1)).toString())
        assertEquals(empty, MultiAdapter.parseEnumMap("2" + code.drop(1)).toString())
    }

    @Test
    fun byteReaderReadsBigEndianWithinTheBuffer() {
        val reader = MultiAdapter(ByteBuffer.wrap(byteArrayOf(0xFF.toByte(), 0x12, 0x34, 1, 2, 3)))
        // 0xFF reads as 255 because the byte is treated as unsigned, and the next two bytes form
        // 0x1234, high byte first.
        assertEquals(255.toShort(), reader.readUInt8())
        assertEquals(0x1234, reader.readUInt16())
        // skip(1) passes over the 1. read asks for four bytes but only 2 and 3 remain, so it
        // returns 2 and target starts with 2, 3.
        assertEquals(1L, reader.skip(1))
        val target = ByteArray(4)
        assertEquals(2, reader.read(4, target))
        assertEquals(3.toByte(), target[1])
        // At the end read returns -1 and skip returns 0, while readUInt16 throws
        // EndOfFileException.
        assertEquals(-1, reader.read(4, target))
        assertEquals(0L, reader.skip(5))
        assertThrows(EndOfFileException::class.java) { reader.readUInt16() }
    }
}
