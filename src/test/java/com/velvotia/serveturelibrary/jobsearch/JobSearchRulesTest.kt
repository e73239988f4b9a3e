/*
 * Checks four parts of the job search. createGetJobsRequest is called directly, once with a point
 * and once without. The partner client is initialised against the stub BackendServer and queried
 * with a good key and a bad one. Items made by JobSearchItemFactoryImpl are passed through a
 * Parcel the way they reach the details screen. The list extensions filteredBy and citiesOf are
 * run on plain items. The backend field lets tearDown stop whichever server a test started.
 */
package com.velvotia.serveturelibrary.jobsearch

import android.app.Application
import android.location.Location
import android.os.Parcel
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.velvotia.serveturelibrary.jobsearch.model.BaseJobSearchItem
import com.velvotia.serveturelibrary.jobsearch.model.BoldJobSearchItem
import com.velvotia.serveturelibrary.jobsearch.model.JobSearchItem
import com.velvotia.serveturelibrary.jobsearch.model.er.ERAppliedJobsResponse
import com.velvotia.serveturelibrary.jobsearch.server.dynamicJS.DynamicJSExternalJob
import com.velvotia.serveturelibrary.jobsearch.server.dynamicJS.DynamicJSServer
import com.velvotia.serveturelibrary.jobsearch.view.citiesOf
import com.velvotia.serveturelibrary.jobsearch.view.filteredBy
import com.velvotia.serveturelibrary.model.City
import com.velvotia.serveturelibrary.server.dto.jobsearch.WorkSiteAddress
import com.velvotia.serveturelibrary.testsupport.startApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * The job search's rules: the dynamic JS request for a place and radius (and what the partner
 * answers to it), the item factory handing each backend's job on to the details screen, and the
 * chosen city, text and closest filters applied to the results.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JobSearchRulesTest {

    /**
     * This stays null unless a test starts a server, and tearDown stops it only in that case.
     */
    private var backend: BackendServer? = null

    @After
    fun tearDown() {
        backend?.stop()
        stopKoin()
    }

    private fun location(lat: Double, lng: Double) = Location("").apply { latitude = lat; longitude = lng }

    @Test
    fun dynamicJsRequestSearchesAroundTheZipCodesPointWithinTheRadius() {
        val zipPoint = location(30.2672, -97.7431)
        // Filter values that are empty or null are dropped, as the asserts below show.
        val request = DynamicJSServer.createGetJobsRequest(zipPoint, 25, City("Austin", "TX", "78701"),
            mapOf("/category" to "Cook", "/shift" to "", "/site" to null))
        assertEquals(30.2672, request.Latitude!!, 0.0)
        assertEquals(-97.7431, request.Longitude!!, 0.0)
        assertEquals(25, request.Radius)
        // The point wins over the place's name; empty filters don't narrow the search.
        assertNull(request.City)
        assertNull(request.State)
        assertEquals(hashMapOf<String, Any>("/category" to "Cook"), request.ExtraFilters)

        // Without a point, the place's city and state are sent instead, and the radius of 25 is
        // left out as well.
        val byPlace = DynamicJSServer.createGetJobsRequest(null, 25, City("Dallas", "TX", null), emptyMap())
        assertEquals("Dallas", byPlace.City)
        assertEquals("TX", byPlace.State)
        assertNull(byPlace.Radius)
        assertNull(byPlace.Latitude)
    }

    @Test
    fun partnerAnswersTheRequestWithItsKeyAndRefusesAnotherKey() {
        val context = RuntimeEnvironment.getApplication()
        startApp(context)
        val server = BackendServer.start(0).also { backend = it }
        val request = DynamicJSServer.createGetJobsRequest(location(30.2672, -97.7431), 10, null, mapOf("/category" to "Cook"))

        // initialize returns false when base_url is absent.
        assertFalse(DynamicJSServer.initialize(mapOf("authorization" to "no base url")))
        DynamicJSServer.initialize(mapOf("base_url" to server.baseUrl() + "dynamicjs/", "authorization" to "loopback-js-key"))
        // blockingFirst waits for the observable's first emission, which is the HTTP response.
        val found = DynamicJSServer.getJobs(request).blockingFirst()
        // Given the good key, the stub answers with the single order 9002.
        assertEquals(listOf(9002L), found.body()!!.orders.map { it.orderId })

        DynamicJSServer.initialize(mapOf("base_url" to server.baseUrl() + "dynamicjs/", "authorization" to "another key"))
        // A key the stub doesn't accept gets a 401, which arrives as a response rather than as an
        // error.
        assertEquals(401, DynamicJSServer.getJobs(request).blockingFirst().code())
    }

    /**
     * What the details screen gets: the item as it comes back out of its parcel, or the item
     * itself when it isn't parceled.
     */
    private fun handedOn(item: JobSearchItem): JobSearchItem {
        // Items that the factory makes into a BaseJobSearchItem are written to a Parcel and read
        // back. Any other item is returned exactly as the factory gave it.
        val created = JobSearchItemFactoryImpl().createFrom(item)
        if (created !is BaseJobSearchItem) return created
        val parcel = Parcel.obtain()
        created.writeToParcel(parcel, 0)
        // The read position is rewound to 0 after writing, otherwise createFromParcel would start
        // reading at the end of the data.
        parcel.setDataPosition(0)
        return BaseJobSearchItem.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun itemFactoryKeepsWhatEachBackendsJobShows() {
        val dynamicJs = Gson().fromJson("""{"orderId": 9002, "title": "Line Cook", "hourlyMinimum": 20.0,
            "startDate": "2026-12-16T05:00:00Z", "location": {"City": "Austin", "State": "TX", "PostalCode": "78702-1234",
            "Latitude": "30.2620", "Longitude": "-97.7200"}}""", DynamicJSExternalJob::class.java)
        val shown = handedOn(dynamicJs)
        assertEquals("Line Cook", shown.jobTitle)
        assertEquals(9002L, shown.orderId)
        assertEquals("Austin", shown.municipality)
        assertEquals("TX", shown.region)
        // The postal code loses its +4 suffix, so 78702-1234 becomes 78702.
        assertEquals("78702", shown.postalCode)
        assertEquals(20.0, shown.payRate!!, 0.0)
        // Latitude and longitude arrive as strings inside the location object and come out as a
        // LatLng.
        assertEquals(LatLng(30.2620, -97.7200), shown.latLong)
        assertEquals(dynamicJs.startDate, shown.startDate)

        val eRecruit = Gson().fromJson("""{"ID": 7, "PositionID": 70, "_expanded": {"Position": {"Title": "Porter"}}}""",
            ERAppliedJobsResponse.ERAppliedJob::class.java)
        assertEquals("Porter", handedOn(eRecruit).jobTitle)
        // For this kind of job the order id is the PositionID 70, not the record ID 7.
        assertEquals(70L, handedOn(eRecruit).orderId)

        val bold = BoldJobSearchItem(5, "Host", "", null, null, 15.0, 18.0,
            WorkSiteAddress(1, "Austin", "1 Main St", null, 5, "TX", "US", "78701"))
        // assertSame shows that this item comes back as the same object, with no parcel round
        // trip.
        assertSame(bold, handedOn(bold))
    }

    @Test
    fun chosenCityTextAndClosestNarrowAndOrderTheResults() {
        fun job(title: String, city: String, region: String, miles: Int?) =
            BaseJobSearchItem().apply { setJobTitle(title); setMunicipality(city); setRegion(region); miles?.let { setDistance(it) } }
        val jobs = listOf(job("Line Cook", "Austin", "TX", 12), job("Prep Cook", "austin", "tx", 3),
            job("Server", "Austin", "TX", 1), job("Cook", "Dallas", "TX", 190))

        // Traced: the text " cook" is trimmed and matches Line Cook, Prep Cook and Cook regardless
        // of case. The city Austin, TX also matches austin, tx regardless of case, which drops
        // Cook in Dallas. With closest on, the results are sorted by distance, so Prep Cook at 3
        // comes before Line Cook at 12.
        assertEquals(listOf("Prep Cook", "Line Cook"),
            jobs.filteredBy(" cook", City("Austin", "TX", null), closest = true).map { it.jobTitle })
        // With no city and closest off, the matches keep their list order.
        assertEquals(listOf("Line Cook", "Prep Cook", "Cook"), jobs.filteredBy("cook", null, closest = false).map { it.jobTitle })
        // Each city appears once, matched regardless of case, in the order first seen and with no
        // postal code.
        assertEquals(listOf(City("Austin", "TX", null), City("Dallas", "TX", null)), jobs.citiesOf())
    }
}
