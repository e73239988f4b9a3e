/*
 * Part of the backend stand-in (see BackendServer): the app server's relay to the Prism HR
 * payroll (prism_hr_get_pay_and_hours_for_user), for marketplaces whose mobile partners include
 * Prism. The pay checks are the worker's own in the state (the seed's paychecks, those of the
 * worker's external employee id, the same the Bold pay service sends), in the form the paystub
 * library's PayCheck reads. It is not the real backend, nor Prism.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Map;

import stubs.server.BackendServer.ApiError;
import stubs.server.BackendServer.Exchange;
import stubs.server.BackendServer.Route;

final class PrismRoutes extends Routes {

    PrismRoutes(Backend backend) {
        super(backend);
    }

    @Override
    void register(Map<String, Route> routes) {
        api(routes, "prism_hr_get_pay_and_hours_for_user", this::payAndHours);
    }

    /**
     * The worker's pay checks dated from start_date to end_date (yyyy-MM-dd, both included), under
     * "data". The partner must be one of the worker's marketplace, and the worker must have an
     * employee id; both failures, like a bad date, answer with an error status and a message.
     */
    private Object payAndHours(Exchange exchange) {
        JsonObject account = user(exchange);
        JsonObject body = exchange.body();
        int partnerId = requireInt(body, "mobile_partner_id");
        LocalDate from = date(body, "start_date");
        LocalDate to = date(body, "end_date");
        if (partner(account, partnerId) == null) {
            throw new ApiError(404, BackendServer.error("The marketplace has no mobile partner " + partnerId + "."));
        }
        String employeeId = AccountRoutes.profileText(account, "ext_employee_id");
        if (employeeId == null) {
            throw new ApiError(404, BackendServer.error("The user has no employee id."));
        }
        JsonArray checks = new JsonArray();
        for (JsonElement element : backend.list("paychecks")) {
            JsonObject check = element.getAsJsonObject();
            LocalDate day = Clock.parse("checkDate", check.get("checkDate").getAsString()).toLocalDate();
            if (employeeId.equals(optString(check, "employeeId")) && !day.isBefore(from) && !day.isAfter(to)) {
                checks.add(payCheck(check));
            }
        }
        JsonObject response = success();
        response.add("data", checks);
        return response;
    }

    private static LocalDate date(JsonObject body, String key) {
        String value = requireString(body, key);
        try {
            return LocalDate.parse(value.trim());
        } catch (DateTimeParseException e) {
            throw new ApiError(400, BackendServer.error(key + " is not a date (yyyy-MM-dd): " + value));
        }
    }

    /**
     * A pay check as PayCheck reads it: gross pay and hours from its transactions, the taxes and
     * the deductions as lines, the deductions also being the withholdings other than taxes (the
     * "other" part of the check), net pay what is left.
     */
    private static JsonObject payCheck(JsonObject check) {
        double gross = 0;
        double hours = 0;
        for (JsonElement element : array(check, "talentPayCheckTransaction")) {
            gross += number(element.getAsJsonObject(), "pay");
            hours += number(element.getAsJsonObject(), "hours");
        }
        JsonObject taxes = lines(array(check, "talentPayCheckTax"), "taxName", "taxAmount");
        JsonObject deductions = lines(array(check, "talentPayCheckDeduction"), "deductionName", "deductionAmount");
        double taxTotal = total(taxes);
        double deductionTotal = total(deductions);
        JsonObject payCheck = new JsonObject();
        payCheck.addProperty("checkNumber", Integer.parseInt(check.get("checkNumber").getAsString()));
        payCheck.add("checkDate", check.get("checkDate"));
        payCheck.addProperty("grossPay", round(gross));
        payCheck.addProperty("totalHours", round(hours));
        payCheck.addProperty("totalEmployeeTaxAmountWithheld", round(taxTotal));
        payCheck.addProperty("totalAdjustmentAmountWithheld", round(deductionTotal));
        payCheck.addProperty("netPay", round(gross - taxTotal - deductionTotal));
        payCheck.add("taxes", taxes);
        payCheck.add("deductions", deductions);
        return payCheck;
    }

    /**
     * Lines of a check as TaxResponse and DeductionResponse read them: data of description and
     * amount, and their count.
     */
    private static JsonObject lines(JsonArray items, String nameKey, String amountKey) {
        JsonArray data = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.addProperty("description", optString(item, nameKey));
            line.addProperty("amount", round(number(item, amountKey)));
            data.add(line);
        }
        JsonObject response = new JsonObject();
        response.add("data", data);
        response.addProperty("totalCount", data.size());
        return response;
    }

    private static double total(JsonObject lines) {
        double total = 0;
        for (JsonElement element : lines.getAsJsonArray("data")) {
            total += element.getAsJsonObject().get("amount").getAsDouble();
        }
        return total;
    }

    private static double number(JsonObject object, String key) {
        return has(object, key) ? object.get(key).getAsDouble() : 0;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
