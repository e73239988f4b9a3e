/*
 * Declares the Retrofit calls of the pay service, each returning an RxJava Observable built by
 * Server's Retrofit instance. Pay check lists and tax statement lists are fetched by employee id.
 * Single pay checks and PDFs are named by guid, and the tax statement PDF also needs the form and
 * may take a year.
 */
package paystub.com.serveture.paystublibrary.network

import io.reactivex.Observable
import paystub.com.serveture.paystublibrary.network.model.bold.BoldPaycheck
import paystub.com.serveture.paystublibrary.network.model.bold.BoldTaxStatementsResponse
import paystub.com.serveture.paystublibrary.network.model.bold.PaycheckDetail
import paystub.com.serveture.paystublibrary.network.model.bold.PaycheckResponseDefault
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The Bold pay service, relative to the partner's base URL. Server adds the worker's
 * Authorization header to every call; the PDFs arrive as a JSON string of their Base64 text.
 */
interface PayStubNetworkInterface {

    @GET("paychecks")
    fun getBoldPaychecks(@Query("employeeId") employeeId: String): Observable<PaycheckResponseDefault>

    /**
     * Answers with the detail as a PaycheckDetail, unlike the v2 call below.
     */
    @GET("paycheck")
    fun getBoldPaycheckDetails(@Query("guid") guid: String): Observable<PaycheckDetail>

    /**
     * The second version answers with the paycheck itself, not wrapped in results.
     */
    @GET("v2/paycheck")
    fun getBold2PaycheckDetail(@Query("employeeId") employeeId: String,
                               @Query("guid") guid: String): Observable<BoldPaycheck>

    /**
     * Declared as Observable<String>, so the Gson converter reads the whole body as one JSON
     * string.
     */
    @GET("paycheck_pdf")
    fun getBoldPayStubPdf(@Query("employeeId") employeeId: String,
                          @Query("guid") guid: String): Observable<String>

    /**
     * Answers with each statement kind in its own list; a statement's guid() and taxYear match the
     * parameters of the PDF call below.
     */
    @GET("tax_statements")
    fun getBoldTaxStatements(@Query("employeeId") employeeId: String): Observable<BoldTaxStatementsResponse>

    /**
     * form is w2, t4, t4a, 1099 or 1095c; a null taxYear is left out of the query.
     */
    @GET("tax_statement_pdf")
    fun getBoldTaxStatementPdf(@Query("employeeId") employeeId: String,
                               @Query("form") form: String,
                               @Query("guid") guid: String,
                               @Query("taxYear") taxYear: Int?): Observable<String>
}
