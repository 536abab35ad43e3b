/*
 * Checks what the application sets up when it starts: the private analytics field ga, mBilling and
 * the default uncaught-exception handler. StoreApplication binds a mocked IInAppBillingService
 * before the real start runs, so purchase restore has a store to query. Each test sets the static
 * owned list to choose which products the store reports. One test checks that owning the app's sku
 * unlocks the seeded songs on a later onCreate. The other checks that owning a different product
 * unlocks nothing.
 */
package com.quanotra.core;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.quanotra.core.dbhelper.Dbhelper;
import com.quanotra.core.exception.ExceptionHandler;
import com.quanotra.core.utils.BillingUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import song.piano.tiles2.AppTest;
import song.piano.tiles2.R;

public class PianoTileApplicationTest extends AppTest {

    /** The program's application with a fake billing service bound in, owning what a test says. */
    public static class StoreApplication extends PianoTileApplication {
        /**
         * Read each time getPurchases is answered, not when the mock is built. A test may
         * therefore set it after the application exists, but it must be non-null by the time the
         * store is queried, or the loop throws.
         */
        static List<String> owned;

        @Override
        public void onCreate() {
            IInAppBillingService store = mock(IInAppBillingService.class);
            try {
                // Only purchase type "inapp" is stubbed; any other type gets Mockito's default
                // null bundle.
                when(store.getPurchases(anyInt(), anyString(), eq("inapp"), any())).thenAnswer(inv -> {
                    Bundle purchases = new Bundle();
                    ArrayList<String> data = new ArrayList<>(), signatures = new ArrayList<>();
                    for (String sku : owned) {
                        // The data JSON holds only productId, and one signature is added per item
                        // so the three lists stay index-aligned.
                        data.add("{\"productId\":\"" + sku + "\"}");
                        signatures.add("");
                    }
                    purchases.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(owned));
                    purchases.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
                    purchases.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
                    return purchases;
                });
            } catch (Exception e) {
                // getPurchases declares a checked RemoteException, so it is rethrown unchecked to
                // fail the test.
                throw new AssertionError(e);
            }
            Binder binder = new Binder();
            // attachInterface makes queryLocalInterface on this binder return the mock, so the
            // AIDL stub's asInterface hands back the mock itself rather than an IPC proxy.
            binder.attachInterface(store, "com.android.vending.billing.IInAppBillingService");
            // Robolectric gives this binder to any bindService call for the Play Store billing
            // bind intent.
            shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                    new ComponentName("com.android.vending", "BillingService"), binder);
            // Runs last so that any binding made during the real start finds the fake store
            // already registered.
            super.onCreate();
        }
    }

    @Test
    public void startSetsUpAnalyticsBillingAndTheCrashHandler() throws Exception {
        // ga is not visible to the test, so it is read through reflection.
        Field ga = PianoTileApplication.class.getDeclaredField("ga");
        ga.setAccessible(true);
        assertNotNull(ga.get(app));
        assertNotNull(app.mBilling);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
        // The default application has no fake store bound, so no purchase is recorded.
        assertFalse(BillingUtils.isPurcharsed(app));
    }

    @Test
    @Config(application = StoreApplication.class)
    public void restoredPurchaseUnlocksEverySongAtTheNextStart() {
        StoreApplication.owned = List.of(app.getString(R.string.sku));
        launch();
        Dbhelper db = Dbhelper.getInstance(app);
        assertTrue(BillingUtils.isPurcharsed(app));
        // Right after the purchase is restored, the seeded locked songs are still locked;
        // unlocking only happens on the next start, below.
        assertFalse(db.getAllLockSong().isEmpty());

        app.onCreate();
        // Lets the main-looper work posted by the second onCreate run before the lock list is read
        // again.
        idle();
        assertTrue(db.getAllLockSong().isEmpty());
    }

    @Test
    @Config(application = StoreApplication.class)
    public void restoreWithoutTheProductRecordsNothing() {
        // A product that is not R.string.sku.
        StoreApplication.owned = List.of("another_product");
        idle();
        // The product is listed as owned, yet isPurcharsed stays false because it is not the app's
        // own sku.
        assertEquals(1, app.mBilling.listOwnedProducts().size());
        assertFalse(BillingUtils.isPurcharsed(app));
    }
}
