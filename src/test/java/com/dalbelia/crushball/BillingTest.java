/*
 * Drives MainActivity's billing calls under Robolectric and reads back two logs: the UnityPlayer
 * messages the game hears, and the launchPurchaseFlow and dispose lines of IabHelper. Setup,
 * purchase answers and consumes are posted to the main looper, so each step that must finish
 * before the next is followed by idle(). payFor reaches the helper's private static paid set by
 * reflection before the activity starts.
 */
package com.dalbelia.crushball;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.IabHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import static com.dalbelia.crushball.MainActivityTest.idle;
import static com.dalbelia.crushball.MainActivityTest.launch;
import static com.dalbelia.crushball.MainActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /** What the game heard of purchases; the store's owned SKUs outlive a test. */
    private static List<String> game(String skus) {
        // matches() needs the whole message to fit, so skus "coins_.00" keeps
        // Platform.PurchaseFailedCallBack(coins_100) and would drop one for coins_paid.
        return logs("UnityPlayer").stream().filter(m -> m.matches("Platform.Purchase.*\\(" + skus + "\\)")).toList();
    }

    @Test
    public void theUnpaidStoreAnswersEachPurchaseWithAFailure() {
        MainActivity activity = launch();
        // This purchase comes before internalCreateBilling; it fails, and the IabHelper log shows
        // it never reached launchPurchaseFlow.
        activity.internalBilling("coins_100");
        idle();
        activity.internalCreateBilling("coins_100#coins_500");
        activity.internalBilling("coins_500");
        idle();
        // coins_100 is never put in the paid set, so the helper answers RESULT_USER_CANCELED,
        // which the game hears as a failure.
        activity.internalBilling("coins_100");
        idle();
        assertEquals(List.of("Platform.PurchaseFailedCallBack(coins_100)", "Platform.PurchaseFailedCallBack(coins_500)",
                "Platform.PurchaseFailedCallBack(coins_100)"), game("coins_.00"));
        assertEquals(List.of("launchPurchaseFlow coins_500", "launchPurchaseFlow coins_100"), logs("IabHelper"));
    }

    /** The test's own way to have the store charge for a SKU: it adds it to the stand-in's paid set. */
    @SuppressWarnings("unchecked")
    private static void payFor(String sku) throws ReflectiveOperationException {
        // The field is private and static, so get(null) reads it; renaming or retyping it in
        // IabHelper breaks this method at run time.
        Field paidSkus = IabHelper.class.getDeclaredField("paidSkus");
        paidSkus.setAccessible(true);
        ((Set<String>) paidSkus.get(null)).add(sku);
    }

    @Test
    public void paidCoinsAreConsumedAndOtherSkusStayOwned() throws ReflectiveOperationException {
        payFor("coins_paid");
        payFor("no_ads");
        // The controller is kept, unlike with launch(), so this activity can be destroyed before a
        // fresh one starts.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.internalCreateBilling("coins_paid");
        idle();
        activity.internalBilling("coins_paid");
        idle();
        activity.internalBilling("coins_paid");
        idle();
        activity.internalBilling("no_ads");
        idle();
        assertEquals(List.of("Platform.PurchaseSuccessCallBack(coins_paid)", "Platform.PurchaseSuccessCallBack(coins_paid)",
                "Platform.PurchaseSuccessCallBack(no_ads)"), game(".*"));

        // After a restart only no_ads is reported again, as the fourth message: it stayed in the
        // helper's owned set, while coins_paid does not come back.
        controller.pause().stop().destroy();
        activity = launch();
        activity.internalCreateBilling("coins_paid");
        idle();
        assertEquals("Platform.PurchaseSuccessCallBack(no_ads)", game(".*").get(3));
        assertEquals(4, game(".*").size());
    }

    @Test
    public void anActivityResultThatIsNotBillingsGoesToTheActivity() {
        MainActivity activity = launch();
        activity.internalCreateBilling("coins_100");
        idle();
        int heard = game(".*").size();
        // No purchase is pending, so the helper holds no request code matching 7, and its
        // handleActivityResult returns false for this result; no purchase message may follow.
        activity.startActivityForResult(new Intent("other"), 7);
        shadowOf(activity).receiveResult(new Intent("other"), Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(heard, game(".*").size());
    }
}
