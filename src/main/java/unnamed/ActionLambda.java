/*
 * Turns a stored action code and target string into an Android intent and starts it from the
 * stored context when invoked as a no-argument Kotlin function. The constructor only records the
 * three values, and invoke does all the work, returning Unit whenever it returns normally. Even
 * codes 0 to 8 open a web link built from a phone number. Odd codes 1 to 9 open the dialer. Code
 * 12 composes an email and falls back to a web page. Every other code views the target as a URI.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ActionLambda implements Function0 {
    /**
     * Selects the branch in invoke. Codes 10, 11 and anything outside 0 to 12 all end up viewing
     * the target as a URI.
     */
    public final int action;
    /**
     * Phone number, URI or email address, depending on action. Branches 0 to 9 call methods on it
     * directly, so it must not be null there.
     */
    public final String target;
    public final Context context;

    public ActionLambda(Context context, int action, String str) {
        this.action = action;
        this.target = str;
        this.context = context;
    }

    /**
     * Branches 0 through 9 let a failing startActivity throw to the caller. The remaining branches
     * catch any Throwable and still return Unit.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
    int action = this.action;
    Unit unit = Unit.INSTANCE;
    Context context = this.context;
    String str = this.target;
    switch (action) {
        case 0:
            // Drops every plus sign and trims outer whitespace, so "+4912345" becomes "4912345" at
            // the end of the link; inner spaces are kept.
            String clean0 = StringsKt.trim(str.replace("+", "")).toString();
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/" + clean0)));
            return unit;
        case 1:
            // DIAL only fills the number into the dialer and places no call. The target is
            // appended as is, without the cleanup the even branches apply.
            String concat = "tel:".concat(str);
            context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(concat)));
            return unit;
        case 2:
            String clean = StringsKt.trim(str.replace("+", "")).toString();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/" + clean));
            context.startActivity(intent);
            return unit;
        case 3:
            String concat2 = "tel:".concat(str);
            context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(concat2)));
            return unit;
        case 4:
            String clean2 = StringsKt.trim(str.replace("+", "")).toString();
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/" + clean2));
            context.startActivity(intent2);
            return unit;
        case 5:
            String concat3 = "tel:".concat(str);
            context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(concat3)));
            return unit;
        case 6:
            String clean3 = StringsKt.trim(str.replace("+", "")).toString();
            Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/" + clean3));
            context.startActivity(intent3);
            return unit;
        case 7:
            String concat4 = "tel:".concat(str);
            context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(concat4)));
            return unit;
        case 8:
            String clean4 = StringsKt.trim(str.replace("+", "")).toString();
            Intent intent4 = new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/" + clean4));
            context.startActivity(intent4);
            return unit;
        case 9:
            String concat5 = "tel:".concat(str);
            context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(concat5)));
            return unit;
        case 10:
            // Parsing does not validate the string; a failure to find a handler is caught below.
            Uri parse = Uri.parse(str);
            Intent intent5 = new Intent("android.intent.action.VIEW", parse);
            try {
                context.startActivity(intent5);
                return unit;
            } catch (Throwable th) {
                new Result.Failure(th);
                return unit;
            }
        case 11:
            Uri parse2 = Uri.parse(str);
            Intent intent6 = new Intent("android.intent.action.VIEW", parse2);
            try {
                context.startActivity(intent6);
                return unit;
            } catch (Throwable th2) {
                new Result.Failure(th2);
                return unit;
            }
        case 12:
            // SENDTO with a mailto URI offers the intent only to apps that handle email addresses.
            Intent intent7 = new Intent("android.intent.action.SENDTO");
            intent7.setData(Uri.parse("mailto:" + str));
            intent7.putExtra("android.intent.extra.SUBJECT", "ExampleApp Support");
            Object result;
            try {
                context.startActivity(intent7);
                result = unit;
            } catch (Throwable th3) {
                // Keeps the failure so the check below can tell a failed start from a successful
                // one.
                result = new Result.Failure(th3);
            }
            // No mail app could take the intent: open the website instead
            Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (failure != null) {
                // Starting the fallback page is guarded as well, so a missing browser also ends
                // quietly with Unit.
                Intent fallbackIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://vendor.example/"));
                try {
                    context.startActivity(fallbackIntent);
                    return unit;
                } catch (Throwable th4) {
                    new Result.Failure(th4);
                    return unit;
                }
            }
            return unit;
        // Reached by every code other than 0 to 12 and behaves like cases 10 and 11.
        default:
            Uri parse3 = Uri.parse(str);
            Intent intent8 = new Intent("android.intent.action.VIEW", parse3);
            try {
                context.startActivity(intent8);
                return unit;
            } catch (Throwable th5) {
                new Result.Failure(th5);
                return unit;
            }
        }
    }
}
