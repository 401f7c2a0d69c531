/*
 * Exercises the car list screen by waiting on the list's row count and then tapping into single
 * rows. await and rowsShown turn asynchronous loading into a polled condition, and list lays the
 * RecyclerView out so row views exist before getChildAt is used. Each test starts a backend and
 * re-initialises CarManager, so the only cars are the ones the test inserts.
 */
package com.quateno.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quateno.backend.SyncManagerTestAccess;
import com.quateno.baselibrary.TestApp;
import com.quateno.car.model.Car;
import com.quateno.car.ui.carlist.CarListActivity;
import com.quateno.car.ui.carprofile.CarProfileActivityPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class CarListActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // The CarSyncer is registered so that a sync started from the screen, as in the refresh
        // test, goes through it.
        SyncManagerTestAccess.startBackend(context, new CarSyncer(null));
        CarManager.init(null, null);
    }

    /**
     * Waits up to 1500 rounds of a 10 ms sleep followed by a main-looper drain, roughly fifteen
     * seconds, and stops at the first true check. The assertion after the loop fails the test if
     * the condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static RecyclerView list(CarListActivity activity) {
        RecyclerView rows = (RecyclerView) activity.findViewById(ViewIds.rv_cars);
        // Forcing a 1080 by 1920 measure and layout binds the rows into child views, so getChildAt
        // returns them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    private static int rowsShown(CarListActivity activity) {
        RecyclerView rows = list(activity);
        // Returns -1 before an adapter is attached, so awaiting zero rows waits for a loaded empty
        // list rather than passing on a screen that has not loaded yet.
        return rows.getAdapter() == null ? -1 : rows.getAdapter().getItemCount();
    }

    @Test
    public void emptyListShowsTheEmptyState() throws Exception {
        CarListActivity activity = Robolectric.setupActivity(CarListActivity.class);
        await(() -> rowsShown(activity) == 0);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.empty_state).getVisibility());
    }

    @Test
    public void rowsSelectDeleteAndEditCars() throws Exception {
        Car first = CarModuleTest.newCar(18, 2015, "AB-123");
        Car second = CarModuleTest.newCar(6, 2009, "CD-456");
        List<Long> marked = new ArrayList<>();
        // Only marking is recorded and deletions are ignored; the assertion below expects exactly
        // one mark, for the second car.
        CarManager.getCarDataManager().setListener(new com.quateno.car.database.CarChangeListener() {
            @Override
            public void onCarMarked(long carId) {
                marked.add(carId);
            }

            @Override
            public void onCarDeleted(long carId) {
            }
        });
        CarListActivity activity = Robolectric.setupActivity(CarListActivity.class);
        await(() -> rowsShown(activity) == 2);
        assertEquals(View.GONE, activity.findViewById(ViewIds.empty_state).getVisibility());

        // Rows follow insertion order here: row 1 holds the second car, so tapping its select
        // button makes that car current.
        list(activity).getChildAt(1).findViewById(ViewIds.bt_selected).performClick();
        assertEquals(second.getCarID(), CarManager.getCurrentCar().getCarID());

        list(activity).getChildAt(0).findViewById(ViewIds.car_view).performClick();
        // Tapping a row's body starts the editor for a result, passing the tapped car as a
        // serializable extra keyed by the selected_car string.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CarProfileActivityPlugin.class.getName(), edit.getComponent().getClassName());
        assertEquals(first.getCarID(), ((Car) edit.getSerializableExtra(context.getString(CacheTags.selected_car))).getCarID());

        // Deleting marks the car instead of removing it. Its status becomes 1, the listener hears
        // its id, and the current car falls back to the first car before the list shrinks to one
        // row.
        list(activity).getChildAt(1).findViewById(ViewIds.bt_del).performClick();
        assertEquals(List.of(second.getCarID()), marked);
        assertEquals(1, CarManager.getCarDataManager().findCarById(second.getCarID()).getStatus());
        assertEquals(first.getCarID(), CarManager.getCurrentCar().getCarID());
        await(() -> rowsShown(activity) == 1);
    }

    @Test
    public void theButtonAddsCarsUpToTheLimit() throws Exception {
        CarListActivity activity = Robolectric.setupActivity(CarListActivity.class);
        await(() -> rowsShown(activity) == 0);
        View add = activity.findViewById(ViewIds.fab);
        add.performClick();
        assertEquals(CarProfileActivityPlugin.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Cars are inserted straight into the store up to max_cars, then an OK result from the
        // editor makes the screen reload. Waiting for five rows means max_cars is expected to be
        // 5.
        for (int i = 0; i < activity.getResources().getInteger(IntegerIds.max_cars); i++) {
            CarModuleTest.newCar(18, 2010 + i, "P" + i);
        }
        shadowOf(activity).receiveResult(new Intent(activity, CarProfileActivityPlugin.class),
                android.app.Activity.RESULT_OK, new Intent());
        await(() -> rowsShown(activity) == 5);
        for (int tap = 0; tap < 2; tap++) {
            add.performClick();
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
            assertEquals(context.getString(CacheTags.car_list_activity_max_car), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void pullToRefreshSyncsAndReloads() throws Exception {
        CarListActivity activity = Robolectric.setupActivity(CarListActivity.class);
        await(() -> rowsShown(activity) == 0);
        CarModuleTest.newCar(18, 2015, "AB-123");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(ViewIds.swipe_refresh_layout);
        // The spinner is set as a pull gesture would set it before onRefresh is called directly.
        // The wait needs both the new row and the spinner turned off by the screen.
        refresh.setRefreshing(true);
        activity.onRefresh();
        await(() -> rowsShown(activity) == 1 && !refresh.isRefreshing());
        // Relies on the car inserted after loading having id 1; a non-empty universal id shows the
        // refresh pushed it through the sync.
        assertFalse(CarManager.getCarDataManager().findCarById(1).getUniversalID().isEmpty());
    }
}
