/*
 * Maps each app variant to the display name it shows users and derives a fixed job-search title
 * from that name. Each constant carries both strings, and both are set once when the enum is
 * loaded. Code that needs a user-facing label reads appName or boldJSAppIdentifier rather than the
 * constant's name.
 */
package com.velvotia.serveturelibrary.util

/**
 * The constant identifier and appName are separate strings. name and valueOf use the identifier,
 * while appName can differ from it in case, spacing and wording, so finding a constant by its
 * display text means searching values() and comparing appName. appName values include spaces, a
 * colon, an exclamation mark and a pipe character, so code that uses them as keys, paths or URL
 * parts must escape them.
 */
enum class AppName(val appName: String) {
    workn("WorkN"),
    hss("HSS OnDemand"),
    staffmark("Staffmark Global Holdings"),
    trc("TRC RealTime Staffing"),
    cas("ClickAShift"),
    blazerworks("BlazerWorks"),
    hirescene("HireScene"),
    hiredynamics("Work4HD"),
    cds("F|Staff"),
    coregroup("Long Shore"),
    hourz("myHOURZ"),
    deepwater("Deepwater Subset"),
    nightingale("Nightingale"),
    spg("SPG"),
    gigworkx("GigWorx"),

    pridestaffEdge("PrideStaff Edge"),
    pridestaffFinancialEdge("PrideStaff Financial Edge"),
    insuranceReliefEdge("Insurance Relief Edge"),
    rxReliefEdge("Rx Relief Edge"),
    capableStaff("Capable Staff"),
    laborFinders("Labor Finders"),
    rphOnTheGo("RPh On The Go"),
    jobPro("JobPro by A Plus Staffing"),
    powerPersonnel("Power Personnel"),
    alto("Alto"),
    balance("Balance Staffing"),
    advanceServices("Advance Services"),
    alignStaffing("Align Staffing"),
    availatemp("Availatemp"),
    starStaffing("Star Staffing"),
    reserve("ReserveAJob"),
    worx("Worx"),
    eliteMedical("Elite Medical"),
    locumCentral("Locum Central"),
    allegiance("Allegiance Staffing"),
    allegianceMedical("Allegiance Medical Staffing"),
    csd("CSD Autism"),
    isg("ISGWork"),
    vertical("Vertical Staffing"),
    gospindle("GoSpindle"),
    shiftFillers("Shiftfillers"),
    embers("embers"),
    alliance("alliance"),

    luttrellworks("luttrellworks"),
    myflexicrew("myflexicrew"),
    oppengine("oppengine"),
    shcweconnect("shcweconnect"),
    atwork("atwork"),
    atlas("atlas"),
    nextaff("nextaff"),
    archworks("archworks"),
    kellynow("kellynow"),
    adecco("adeccoworks"),
    worknscheduler("worknscheduler"),
    coworx("coworx"),
    vensure("vensure"),
    avionte("avionte"),
    premiernursing("premiernursing"),
    kimco("kimco"),
    tusk("tusk"),
    renhill("renhill"),
    qtijobs("qtijobs"),
    es247("es247"),
    kable("kable"),
    jobbarn("The Job Barn"),
    revel("revel"),
    greatlakes("greatlakes"),
    debbie("debbie"),
    gqr("gqr"),
    wood("wood"),
    partnerspersonnel("partnerspersonnel"),
    masis("masis"),
    yes("yes"),
    thejobcenter("thejobcenter"),
    prorecruiter("prorecruiter"),
    wisemed("wisemed"),
    reliableconnect("reliableconnect"),
    proresources("proresources"),
    cannabizteam("cannabizteam"),
    workbox("workbox"),
    readyshift("readyshift"),
    automationpersonnel("automationpersonnel"),
    wellspringstaffing("Wellspring Staffing"),
    workforce("WorkForce"),
    medOP("medOP"),
    jobforce("jobforce"),

    teamindustry("teamindustry"),
    staffmax("staffmax"),

    tqmdrivenow("tqmdrivenow"),
    advanceservicesinc("advanceservicesinc"),
    fassnight("Fassnight 365"),
    cornerstonestaffing("Cornerstone Staffing"),
    rennstaff("rennstaff"),
    imaginestaffing("Imagine Gig"),
    cruciallink("Crucial Link"),
    worktron("WORKTRON"),
    tradegig("Trade Gig"),
    pearlcare("Pearl Care SG"),
    osrmedicalstaffing("OSR Medical Staffing"),
    primero("Primero GO!"),
    consilio("TalentHub"),
    change("Change"),
    theservicecompanies("The Service Companies"),
    trisourcehealthcare("TriSource Healthcare"),
    altoPRN("Alto PRN"),
    fivestarnursing("FS Nursing"),
    nurstaff("NurStaff Solutions"),
    americanstaffing("American Staffing STL"),
    carlton("Carlton Connection"),

    hospitalityJobsWorkNow("Hospitality Jobs: Work Now"),
    cleanTecGo("CleanTecGo"),
    frankCrumStaffing("FrankCrum Staffing"),
    employmentFirm("Employment Firm"),
    threeWayStaffing("3 Way Staffing"),
    employmentAH("Employment Alliance Holdings"),
    gandaHR("Ganda HR"),
    mastersonStaffing("Masterson Staffing"),
    hoTrecConnect("HoTrec Connect"),
    dohertyJobs("Doherty Jobs"),
    gpsJobs("GPS Jobs"),
    /**
     * The semicolon ends the constant list, and Kotlin needs it because a property declaration
     * follows in the enum body. New constants go above it, each with a display name in
     * parentheses.
     */
    ;

    /**
     * It is computed once per constant from appName, so it is a stored string that never changes.
     * For a constant declared as X("Acme"), it holds "Acme Job Search & Apply". The suffix,
     * including its leading space, is the same for every constant.
     */
    val boldJSAppIdentifier: String = "$appName Job Search & Apply"

}
