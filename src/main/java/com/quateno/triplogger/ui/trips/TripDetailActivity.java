/*
 * Shows one trip's details: a header photo area that holds either a saved route image or a live
 * map, a toolbar and header that react to scrolling, and a list of chart cards, one per sample
 * series. onCreate reads the trip from the intent and starts loader 1, and each loaded cursor is
 * handed to the trip together with this activity as its TripCallback. The setupToolbar and onReset
 * callbacks then fill cards and may attach a map fragment; the map chain onMapReady, onMapLoaded,
 * snapshot stores a route image. Saved images and title changes set resultChanged, which finish
 * returns to the caller.
 */
package com.quateno.triplogger.ui.trips;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quateno.baselibrary.BaseApplication;
import com.quateno.baselibrary.abed.BaseToolbarActivity;
import com.quateno.baselibrary.fps.ColorHelper;
import com.quateno.baselibrary.fps.ColorUtils;
import com.quateno.baselibrary.fps.FileUtils;
import com.quateno.baselibrary.ui.ObservableScrollView;
import com.quateno.baselibrary.ui.ScrollListener;
import com.quateno.baselibrary.util.CommonUtils;
import com.quateno.triplogger.AttrIds;
import com.quateno.triplogger.DimenIds;
import com.quateno.triplogger.DrawableResources;
import com.quateno.triplogger.LayoutIds;
import com.quateno.triplogger.StringIds;
import com.quateno.triplogger.TripLogger;
import com.quateno.triplogger.TripStore;
import com.quateno.triplogger.ViewIds;
import com.quateno.triplogger.datatype.trip.AbstractTripData;
import com.quateno.triplogger.datatype.trip.SampleSeries;
import com.quateno.triplogger.datatype.trip.TripCallback;
import com.quateno.triplogger.event.TripEventListener;
import com.quateno.triplogger.ui.AbstractCursorLoader;
import com.quateno.triplogger.ui.widget.LineChartView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * An {@link BaseToolbarActivity} showing the details of a single trip.
 */
public class TripDetailActivity extends BaseToolbarActivity
        implements LoaderManager.LoaderCallbacks, ScrollListener, TripCallback,
        GoogleMap.OnMapLoadedCallback, OnMapReadyCallback {

    /**
     * Set whenever a route image, speed chart image or resolved location name changes the trip;
     * finish reports it under the "c21" extra.
     */
    boolean resultChanged;
    ObservableScrollView scrollView;
    Toolbar toolbar;
    GoogleMap map;
    SwipeRefreshLayout swipeRefresh;
    AbstractTripData trip;
    TextView titleView;
    View scrollChild;
    private TextView subtitleView;
    private View tripHeader;
    private View detailsContainer;
    private View sessionPhotoContainer;
    private int photoHeight;
    private int headerHeight;
    private float maxHeaderElevation;
    /**
     * Default colour only; onCreate replaces it from the theme's colorPrimary and then forces it
     * fully opaque.
     */
    private int primaryColor = Color.parseColor("#3f51b5");
    private boolean hasPhoto;
    /**
     * Created at construction, so posted runnables run on the thread that builds the activity,
     * after the message being handled at the time.
     */
    private Handler handler = new Handler();
    private SupportMapFragment mapFragment;
    private ImageView routeImage;
    /**
     * Recomputes the photo and header sizes on every layout pass of the scroll view; onDestroy
     * detaches it.
     */
    final private ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    updateLayoutSizes();
                }
            };


    /**
     * Draws the view at its measured size into a new ARGB bitmap, so it is only useful once the
     * view has been laid out; the speed chart calls it from inside a global layout listener for
     * that reason.
     */
    public static Bitmap captureViewBitmap(View v) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Draw the view inside the canvas
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(canvas);
        return returnedBitmap;
    }

    /**
     * The new file is named "PNG_" plus a yyyyMMdd_HHmmss stamp, an underscore, a random suffix
     * from ColorHelper and ".png". It is written before the old chart file is deleted, and only
     * then is the trip given the new name.
     */
    private void saveSpeedChartImage(Bitmap bitmap) {
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timestamp = "PNG_" + timeStampFormat.format(new Date()) + "_";
        timestamp = ColorHelper.generateRandomSuffix(timestamp);
        String imageFileName = timestamp + ".png";
        FileUtils.saveBitmap(bitmap, FileUtils.getExternalFilePath
                (TripLogger.getContext(), imageFileName));
        FileUtils.deleteFile(FileUtils.getExternalFilePath
                (TripLogger.getContext(), trip.getTrip().getSpeedChartImagePath()));
        trip.getTrip().setSpeedChartImagePath(imageFileName);

        // save the changed trip
        trip.getTrip().setStatus(0);
        trip.getTrip().setLastModified(TripLogger.getSyncManager().nextTimestamp());
        trip.getTrip().setLastModifiedBy(TripLogger.getSyncManager().getUserId());
        TripLogger.getTripStore().getDatabase().updateTrip(trip.getTrip());
    }

    /**
     * Draws the route as one coloured polyline per pair of neighbouring points, adds begin and end
     * markers, and fits the camera around the route with extra margin. It needs trip.speeds to
     * hold an entry for every point index except the last. Gestures stay off until showRouteView
     * enables them.
     */
    private void setupMap(GoogleMap googleMap) {
        try {
            map = googleMap;
            map.getUiSettings().setAllGesturesEnabled(false);
            // Speed ceiling: 15 normally, or 15 plus the trip's maxSpeed when maxSpeed reaches 15
            // (maxSpeed 20 gives 35). Speeds above it are left out of the min and max search and
            // are clamped when coloured.
            float maxScientificSpeed = 15.0f;
            float maxSpeed = trip.maxSpeed;
            if (maxSpeed >= maxScientificSpeed) {
                maxScientificSpeed += maxSpeed;
            }
            // Starts from the first speed when there is one; with no speeds the infinities stay,
            // their difference is not positive, and every segment is drawn black.
            float minSpeed = Float.POSITIVE_INFINITY;
            float maxRealSpeed = Float.NEGATIVE_INFINITY;
            if (trip.speeds.size() > 0) {
                minSpeed = trip.speeds.get(0);
            }
            if (trip.speeds.size() > 0) {
                maxRealSpeed = trip.speeds.get(0);
            }
            for (float speed : trip.speeds) {
                if (speed > maxScientificSpeed) {
                    continue;
                }
                if (speed < minSpeed) {
                    minSpeed = speed;
                    continue;
                }
                if (speed > maxRealSpeed) {
                    maxRealSpeed = speed;
                }
            }
            // Hue is rewritten per segment while saturation and value stay at 0.9.
            float[] hsv = new float[]{0.0f, 0.9f, 0.9f};
            for (int i = 0; i < trip.points.size() - 1; i += 1) {
                int color = 0;
                // A zero spread between the lowest and highest speed leaves no scale to colour
                // against, so the segment is drawn black.
                if (maxRealSpeed - minSpeed > 0) {
                    float speed = trip.speeds.get(i);
                    if (speed > maxScientificSpeed) {
                        speed = maxScientificSpeed;
                    }
                    // Traced with minSpeed 0 and maxSpeed 10: speed 10 gives hue 60 and speed 0
                    // gives 60 + 1 * 60 = 120.
                    if (speed <= maxSpeed) {
                        hsv[0] = 60.0f + ((maxSpeed - speed) / (maxSpeed - minSpeed)) * 60.0f;
                    } else {
                        // Traced with maxSpeed 10 and maxRealSpeed 14: speed 12 gives 60 - (2/4) *
                        // 80 = 20 and speed 14 gives 60. Speeds nearer maxSpeed can drop below 0
                        // (10.5 gives -10), which is wrapped by adding 360 to get 350.
                        hsv[0] = 60.0f - ((maxRealSpeed - speed) / (maxRealSpeed - maxSpeed)) * 80.0f;
                        if (hsv[0] < 0.0f) {
                            hsv[0] += 360.0f;
                        }
                    }
                    color = ColorUtils.hsvToColor(0xFF, hsv);
                } else {
                    color = Color.BLACK;
                }
                map.addPolyline(new PolylineOptions()
                        .add(trip.points.get(i))
                        .add(trip.points.get(i + 1)).width(5f)
                        .color(color));
            }
            // The begin marker shows its info window right away; the end marker keeps it closed.
            map.addMarker(new MarkerOptions().position(trip.points.get(0)).title("Begin")).showInfoWindow();
            map.addMarker(new MarkerOptions().position(trip.points.get(trip.points.size() - 1)).title("End"));
        /* set the map camera area to show all points by default */
            LatLngBounds bounds = trip.bounds.build();
            // The camera is fitted once with no padding so that the projection below turns the
            // bounds corners into screen pixels of that view.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
            // Margins are a third of the photo area: a 900 by 600 container gives 300 px left and
            // right and 200 px top and bottom.
            int hPadding = sessionPhotoContainer.getWidth() / 3;
            int vPadding = sessionPhotoContainer.getHeight() / 3;
            /* widen the bounds to leave some space around the route */
            Projection projection = map.getProjection();
            Point northeast = projection.toScreenLocation(bounds.northeast);
            Point southwest = projection.toScreenLocation(bounds.southwest);
            // Screen y grows downward, so the northeast corner moves right and up and the
            // southwest corner moves left and down.
            northeast.x += hPadding;
            northeast.y -= vPadding;
            southwest.x -= hPadding;
            southwest.y += vPadding;

            // The shifted screen points are turned back into coordinates and added to the bounds,
            // so the second camera fit leaves room around the route.
            bounds = bounds.including(projection.fromScreenLocation(northeast))
                    .including(projection.fromScreenLocation(southwest));

            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
            // Once tiles finish loading, onMapLoaded calls showRouteView to snapshot or unlock the
            // map.
            map.setOnMapLoadedCallback(TripDetailActivity.this);
        } catch (Exception e) {
        }
    }

    /**
     * Appends one card per series to the details block, bracketed by startRefresh and stopRefresh.
     * setupToolbar calls it for the altitude series, onReset for the speed series and onCreate for
     * trip.getSeries(). It is synchronized with the other card builders because all of them append
     * to the same container.
     */
    synchronized private void populateDetailCards(List<SampleSeries> sampleList) {
        startRefresh();
        ViewGroup detailsContainer = (ViewGroup) findViewById(ViewIds.trip_details_block);
        View card;
        TextView headerView;
        TextView abstractView;
        ImageView headerImage;
        ImageView chartImageView;
        FrameLayout chartLayout;
        LayoutInflater layoutInflater = getLayoutInflater();
        for (final SampleSeries series : sampleList) {
            card = layoutInflater.inflate(LayoutIds.card_detail_2, detailsContainer, false);
            headerView = (TextView) card.findViewById(ViewIds.detail_header);
            headerImage = (ImageView) card.findViewById(ViewIds.detail_image);
            abstractView = (TextView) card.findViewById(ViewIds.detail_abstract);
            final LineChartView seriesChart = (LineChartView) card.findViewById(ViewIds.detail_chart);
            chartImageView = (ImageView) card.findViewById(ViewIds.detail_chart_image);
            chartLayout = (FrameLayout) card.findViewById(ViewIds.chart_image_layout);

            headerView.setTypeface(TripLogger.getTypeface());
            abstractView.setTypeface(TripLogger.getTypeface());
            // The chart view, the saved-image view and their frame start hidden, and each is shown
            // only by a branch below.
            seriesChart.setVisibility(View.GONE);
            chartImageView.setVisibility(View.GONE);
            chartLayout.setVisibility(View.GONE);

            // A negative minValue leaves the header text as inflated; otherwise the value is
            // printed with two decimals between the label and the description.
            if (series.minValue >= 0) {
                headerView.setText(series.label + " : "
                        + String.format("%.2f", series.minValue) + series.description);
            }
            if (series.values != null && series.values.size() > 0) {
                chartLayout.setVisibility(View.VISIBLE);
                seriesChart.setVisibility(View.VISIBLE);
                seriesChart.setChartData(series.toFloatArray());
                // The speed card is recognised by comparing its label with the speed card string
                // resource, so a relabelled series would not be captured.
                if (series.label.equals(BaseApplication.getContext().getString(StringIds.trip_display_card_speed))) {
                    // once the chart has been laid out, capture it and save it as the speed chart image
                    seriesChart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself first, so the capture and save run once
                            // per card; before Jelly Bean only the older
                            // removeGlobalOnLayoutListener name exists.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                seriesChart.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                seriesChart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                            Bitmap bitmap = captureViewBitmap(seriesChart);
                            saveSpeedChartImage(bitmap);
                            resultChanged = true;
                        }
                    });
                }
            } else if (series.label.equals(BaseApplication.getContext().getString(StringIds.trip_display_card_speed))
                    && trip.getTrip().getSpeedChartImagePath() != null
                    && !trip.getTrip().getSpeedChartImagePath().isEmpty()) {
                Bitmap bitmap = BitmapFactory.decodeFile
                        (FileUtils.getExternalFilePath(TripLogger.getContext(), trip.getTrip().getSpeedChartImagePath()));
                if (bitmap != null) {
                    chartLayout.setVisibility(View.VISIBLE);
                    chartImageView.setVisibility(View.VISIBLE);
                    chartImageView.setImageBitmap(bitmap);
                }
            }

            abstractView.setText(series.unit);
            headerImage.setImageResource(series.type);
            detailsContainer.addView(card);
        }
        detailsContainer.setVisibility(View.VISIBLE);
        stopRefresh();
    }

    /**
     * Stores a route snapshot under a fresh timestamped name, deletes the previous route image and
     * records the new name. Like the speed chart, the trip is then marked modified and written
     * back. showRouteView's snapshot callback is the caller.
     */
    final void saveRouteImage(Bitmap image) {
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timestamp = "PNG_" + timeStampFormat.format(new Date()) + "_";
        timestamp = ColorHelper.generateRandomSuffix(timestamp);
        String imageFileName = timestamp + ".png";
        FileUtils.saveBitmap(image, FileUtils.getExternalFilePath
                (TripLogger.getContext(), imageFileName));
        FileUtils.deleteFile(FileUtils.getExternalFilePath
                (TripLogger.getContext(), trip.getTrip().getImagePath()));
        trip.getTrip().setImagePath(imageFileName);

        // save the changed trip
        trip.getTrip().setStatus(0);
        trip.getTrip().setLastModified(TripLogger.getSyncManager().nextTimestamp());
        trip.getTrip().setLastModifiedBy(TripLogger.getSyncManager().getUserId());
        TripLogger.getTripStore().getDatabase().updateTrip(trip.getTrip());
    }

    /**
     * Both times are printed in 12-hour form, such as "09:15 AM - 10:02 AM".
     * getBeginLocationName() must not be null here.
     */
    private void updateTitles() {
        String formattedDate = CommonUtils.formatDate(trip.getTrip().getBeginTimestamp(), "hh:mm aa") + " - "
                + CommonUtils.formatDate(trip.getTrip().getEndTimestamp(), "hh:mm aa");
        titleView.setTypeface(TripLogger.getTypeface());
        subtitleView.setTypeface(TripLogger.getTypeface());

        // With no location name yet, the title temporarily shows the trip's display value
        // converted by the fuel economy preference (printed with %f, so six decimals) plus the
        // value of that preference. An address lookup is then started to replace it.
        if (trip.getTrip().getBeginLocationName().isEmpty()) {
            titleView.setText(String.format("%f", TripLogger.getUnitSettings().getFuelEconomyPreference()
                    .convertToDisplay(trip.getTrip().getDisplayValue()))
                    + TripLogger.getUnitSettings().getFuelEconomyPreference().getValue());
            subtitleView.setText(formattedDate);
            resolveLocationName();
        } else {
            titleView.setText(trip.getTrip().getBeginLocationName());
            subtitleView.setText(formattedDate);
        }
    }

    private void resolveLocationName() {
        // The listener overwrites the title with the lookup result and flags the trip as changed
        // for the caller.
        TripLogger.lookupAddress(trip.getTrip(), new TripEventListener() {
            @Override
            public void onTripStateChanged(String result) {
                titleView.setTypeface(TripLogger.getTypeface());
                titleView.setText(result);
                resultChanged = true;
            }
        });
    }

    /**
     * Reads colorPrimary from the theme and drops the alpha byte: 0xFF3F51B5 becomes "#3F51B5".
     * Parsing this string back therefore always yields an opaque colour.
     */
    private String getPrimaryColorHex() {
        TypedValue typedValue = new TypedValue();
        TypedArray a = obtainStyledAttributes(typedValue.data, new int[]{AttrIds.colorPrimary});
        int color = a.getColor(0, Color.BLACK);
        String colorString = String.format("#%06X", 0xFFFFFF & color);
        return colorString;
    }

    /**
     * Sizes the window from dimension resources and dims what lies behind it by 40 percent.
     * onCreate calls it before super.onCreate.
     */
    private void applyFloatingWindowLayout() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = getResources().getDimensionPixelSize(DimenIds.session_details_floating_width);
        params.height = getResources().getDimensionPixelSize(DimenIds.session_details_floating_height);
        params.alpha = 1.0f;
        params.dimAmount = 0.4f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getWindow().setAttributes(params);
    }

    @Override
    public void finish() {
        // The result is always RESULT_OK; only the boolean under "c21" tells the caller whether
        // anything was saved.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("c21", resultChanged);
        setResult(Activity.RESULT_OK, resultIntent);
        super.finish();
    }

    /**
     * True only when the theme resolves the isFloatingWindow attribute to a nonzero value; a
     * missing attribute counts as false.
     */
    private boolean isFloatingWindow() {
        Resources.Theme theme = getTheme();
        TypedValue val = new TypedValue();
        return (theme != null && theme.resolveAttribute(AttrIds.isFloatingWindow, val, true))
                && (val.data != 0);
    }

    @Override
    public Intent getParentActivityIntent() {
        return new Intent(this, TripsActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        if (isFloatingWindow()) {
            applyFloatingWindowLayout();
        }
        resultChanged = false;
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_trip_detail);
        toolbar = (Toolbar) findViewById(ViewIds.toolbar_actionbar);
        toolbar.setNavigationIcon
                (DrawableResources.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Replaces the hard-coded default with the theme colour, made opaque by the hex round
        // trip.
        primaryColor = Color.parseColor(getPrimaryColorHex());

        // The intent must carry the trip under "trip"; every later step dereferences it.
        trip = (AbstractTripData) getIntent().getSerializableExtra("trip");
        trip.clearSegments();
        maxHeaderElevation = getResources().getDimensionPixelSize(DimenIds.session_detail_max_header_elevation);
        scrollView = (ObservableScrollView) findViewById(ViewIds.scroll_view);
        scrollView.addScrollListener(this);
        {
            final ViewTreeObserver vto = scrollView.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.addOnGlobalLayoutListener(layoutListener);
            }
        }
        scrollChild = findViewById(ViewIds.scroll_view_child);
        // Kept invisible until the posted runnable below has positioned the toolbar, header and
        // photo.
        scrollChild.setVisibility(View.INVISIBLE);
        detailsContainer = findViewById(ViewIds.details_container);
        tripHeader = findViewById(ViewIds.trip_header);
        titleView = (TextView) findViewById(ViewIds.trip_title);
        subtitleView = (TextView) findViewById(ViewIds.trip_subtitle);

        sessionPhotoContainer = findViewById(ViewIds.session_photo_container);
        sessionPhotoContainer.setBackgroundColor(
                ColorHelper.getTintColor(primaryColor));

        // setup map
        mapFragment = SupportMapFragment.newInstance();
        // hasPhoto decides in updateLayoutSizes whether the top area is photo-sized or only
        // toolbar-high; a stored route image or an attached map sets it.
        hasPhoto = false;

        // setup route image
        Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.getExternalFilePath
                (TripLogger.getContext(), trip.getTrip().getImagePath()));
        if (bitmap != null) {
            routeImage = (ImageView) findViewById(ViewIds.trip_route_image);
            routeImage.setImageBitmap(bitmap);
            routeImage.setVisibility(View.VISIBLE);
            hasPhoto = true;
        }

        swipeRefresh = (SwipeRefreshLayout)
                findViewById(ViewIds.swipe_refresh_layout);

        // remove all but the first child of the details block
        ViewGroup detailsBlock = (ViewGroup) findViewById(ViewIds.trip_details_block);
        // Walks down from the last index so removals do not shift the children still to be
        // removed; index 0 is kept.
        for (int i = detailsBlock.getChildCount() - 1; i >= 1; i--) {
            detailsBlock.removeViewAt(i);
        }

        ViewCompat.setTransitionName(sessionPhotoContainer, "photo");
        // Loader 1 reads the trip row, and its result reaches trip.readTrip through onDataLoaded.
        getSupportLoaderManager().initLoader(1, null, this);
        primaryColor = ColorHelper.withAlpha(primaryColor, 0xFF);
        tripHeader.setBackgroundColor(primaryColor);
        // setStatusBarColor exists only from Lollipop; 0.8 is the brightness factor passed for the
        // status bar shade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor
                    (ColorHelper.adjustBrightness(primaryColor, 0.8f, false));
        }
        updateTitles();
        updateLayoutSizes();
        // Posted so that the first onScroll and the reveal run after the current message, once the
        // views are set up.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onScroll(0, 0);
                scrollChild.setVisibility(View.VISIBLE);
            }
        });
        populateDetailCards(trip.getSeries());
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        startRefresh();
        if (id == 1) {
            return new AbstractCursorLoader(this) {
                @Override
                public Cursor loadInBackground() {
                    return loadCursor();
                }

                @Override
                public Cursor loadCursor() {
                    return TripStore.getInstance().getTripCursor(trip.getTrip().getID());
                }
            };
        }
        if (id == 2) {
            return new AbstractCursorLoader(this) {
                @Override
                public Cursor loadInBackground() {
                    return loadCursor();
                }

                @Override
                public Cursor loadCursor() {
                    return TripStore.getInstance().getCursorById(trip.getTrip().getID());
                }
            };
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // The map is cleared and set to no map type before the activity is torn down.
        if (map != null) {
            map.clear();
            map.setMapType(GoogleMap.MAP_TYPE_NONE);
        }
        super.onDestroy();
        if (scrollView != null) {
            final ViewTreeObserver vto = scrollView.getViewTreeObserver();
            // The listener was added only while the observer was alive, so removal is guarded the
            // same way.
            if (vto.isAlive()) {
                vto.removeGlobalOnLayoutListener(layoutListener);
            }
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onDataLoaded(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Shows the refresh state while the loader's data is gone.
        startRefresh();
    }

    @Override
    public void onMapLoaded() {
        showRouteView();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        setupMap(googleMap);
    }

    /**
     * Ignores dx and dy and reads the scroll position directly, so onScroll(0, 0) works as a plain
     * relayout call. The toolbar is moved down by the scroll amount, which keeps it pinned at the
     * top of the screen.
     */
    @Override
    public void onScroll(int dx, int dy) {
        int newScroll = scrollView.getScrollY();

        ViewCompat.setTranslationY(toolbar, newScroll);

        isFloatingWindow();
        // show the toolbar background and title once the photo has scrolled under it
        if (photoHeight > toolbar.getHeight() + newScroll) {
            toolbar.setBackgroundColor(ColorHelper.withAlpha(primaryColor, 0));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    toolbar.setTitle("");
                }
            });
        } else {
            toolbar.setBackgroundColor(ColorHelper.withAlpha(primaryColor, 1));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    toolbar.setTitle(getString(StringIds.title_activity_trip_details));
                }
            });

        }

        // keep the header below the photo, or below the toolbar once scrolled
        float headerTranslation = Math.max(photoHeight, toolbar.getHeight() + newScroll);
        ViewCompat.setTranslationY(tripHeader, headerTranslation);

        // have header grow shadow when scrolled
        float headerElevation = photoHeight != 0
                ? Math.min(Math.max(CommonUtils.normalize(newScroll, 0, photoHeight), 0), 1)
                : 1;
        ViewCompat.setElevation(tripHeader, headerElevation * maxHeaderElevation);

        // parallax photo panel
        float photoTranslation = Math.min(tripHeader.getBottom(), (newScroll * 0.5f));
        ViewCompat.setTranslationY(sessionPhotoContainer, photoTranslation);
    }

    /**
     * Loader 1 gives the trip its main row. Loader 2 passes its rows to parseCursor, and when that
     * cursor is empty the saved speed chart card is added first. The trip receives this activity
     * as its callback.
     */
    public void onDataLoaded(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == 1) {
            trip.readTrip(data, this);
        } else if (loader.getId() == 2) {
            if (data.getCount() == 0) {
                addSpeedChartCard();
            }
            trip.parseCursor(data, this);
        }
    }

    @Override
    public String[] getTitles() {
        // Both toolbar titles are empty; onScroll sets the visible title itself.
        return new String[]{"", ""};
    }

    /**
     * Builds the altitude cards, then restarts loader 2 so that its rows reach onDataLoaded.
     */
    @Override
    synchronized public void setupToolbar() {
        populateDetailCards(trip.altitudeSeries);
        getSupportLoaderManager().restartLoader(2, null, this);
    }

    /**
     * Three steps: attach a map when there is no route image yet, resolve a missing location name,
     * and add the speed cards. The map is attached only with a network connection and more than
     * two route points. Any exception from adding the fragment or requesting the map is swallowed,
     * which leaves the photo area without a map.
     */
    @Override
    synchronized public void onReset() {
        if ((trip.getTrip().getImagePath() == null || trip.getTrip().getImagePath().isEmpty())
                && CommonUtils.isNetworkConnected() && trip.points.size() > 2) {
            try {
                getSupportFragmentManager().beginTransaction().add(ViewIds.session_photo_container, mapFragment).commit();
                hasPhoto = true;
                updateLayoutSizes();
                loadMapIfNeeded();
            } catch (Exception e) {
            }
        }
        if (trip.getTrip().getBeginLocationName().isEmpty()) {
            // The begin coordinates are used only if they differ from 100.0 and 200.0. Otherwise
            // the trip's minimum latitude and longitude are copied in and used, provided they
            // differ from those same values.
            if (trip.getTrip().getBeginLatitude() != 100.0 && trip.getTrip().getBeginLongitude() != 200.0) {
                resolveLocationName();
            } else if (trip.minLatitude != 100.0 && trip.minLongitude != 200.0) {
                trip.getTrip().setBeginLatitude(trip.minLatitude);
                trip.getTrip().setBeginLongitude(trip.minLongitude);
                resolveLocationName();
            }
        }
        populateDetailCards(trip.speedSeries);
    }

    /**
     * Starts the asynchronous map request that leads to onMapReady and setupMap. It checks the
     * same conditions as onReset, so a trip that already has a route image gets no map.
     */
    public void loadMapIfNeeded() {
        if ((trip.getTrip().getImagePath() == null || trip.getTrip().getImagePath().isEmpty())
                && mapFragment != null && trip.points.size() > 2) {
            mapFragment.getMapAsync(this);
        }
    }

    /**
     * Runs on every layout pass and from several callers. Layout params are written only when a
     * value actually differs; since each write triggers another layout pass, this check keeps the
     * listener from looping.
     */
    final void updateLayoutSizes() {
        headerHeight = tripHeader.getHeight();
        photoHeight = 0;
        if (hasPhoto) {
            // Gives the photo a 16:9 shape capped at two thirds of the scroll view: width 1080
            // gives 607, and a scroll height of 900 caps it at 600.
            photoHeight = (int) (sessionPhotoContainer.getWidth() / 1.7777777f);
            photoHeight = Math.min(photoHeight, scrollView.getHeight() * 2 / 3);
        } else {
            photoHeight = toolbar.getHeight();
        }

        final ViewGroup.LayoutParams sessionPhotoLp =
                sessionPhotoContainer.getLayoutParams();
        if (sessionPhotoLp.height != photoHeight) {
            sessionPhotoLp.height = photoHeight;
            sessionPhotoContainer.setLayoutParams(sessionPhotoLp);
        }

        final ViewGroup.MarginLayoutParams detailsContainerLp =
                (ViewGroup.MarginLayoutParams) detailsContainer.getLayoutParams();
        // The details start below both the photo and the header, for example at 600 + 200 = 800
        // px.
        if (detailsContainerLp.topMargin != headerHeight + photoHeight) {
            detailsContainerLp.topMargin = headerHeight + photoHeight;
            detailsContainer.setLayoutParams(detailsContainerLp);
        }

        onScroll(0, 0);
    }

    /**
     * Without a stored route image, scroll handling is paused while the map is snapshotted. The
     * callback then saves the image, unlocks gestures, resumes scroll handling and flags the
     * change. With an image already stored, it only relayouts and unlocks.
     */
    private void showRouteView() {
        if (trip.getTrip().getImagePath() == null || trip.getTrip().getImagePath().isEmpty()) {
            scrollView.removeScrollListener(this);
            updateLayoutSizes();
            map.snapshot(new GoogleMap.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(Bitmap bitmap) {
                    saveRouteImage(bitmap);
                    map.getUiSettings().setAllGesturesEnabled(true);
                    scrollView.addScrollListener(TripDetailActivity.this);
                    resultChanged = true;
                }
            });
        } else {
            updateLayoutSizes();
            map.getUiSettings().setAllGesturesEnabled(true);
            scrollView.addScrollListener(this);
        }
    }

    /**
     * Both steps are posted, so they run in order through the view's queue: enable the layout,
     * then show the spinner.
     */
    private void startRefresh() {
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setEnabled(true);
            }
        });
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
    }

    /**
     * Reverses startRefresh in the same posted way: hide the spinner first, then disable the
     * layout.
     */
    private void stopRefresh() {
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setEnabled(false);
            }
        });
    }

    /**
     * Adds a card showing the speed chart image saved on an earlier visit, labelled as synced
     * speed data; onDataLoaded calls it when loader 2's cursor is empty. It does nothing without a
     * stored path, and it shows a header and icon but no chart when the file cannot be decoded.
     */
    private synchronized void addSpeedChartCard() {
        if (trip.getTrip().getSpeedChartImagePath() == null || trip.getTrip().getSpeedChartImagePath().isEmpty()) {
            return;
        }

        startRefresh();

        ViewGroup detailsContainer = (ViewGroup) findViewById(ViewIds.trip_details_block);
        View card;
        TextView headerView;
        TextView abstractView;
        ImageView headerImage;
        LineChartView seriesChart;
        ImageView chartImageView;
        FrameLayout chartLayout;
        LayoutInflater layoutInflater = getLayoutInflater();
        final SampleSeries series = new SampleSeries
                (BaseApplication.getContext().getString(StringIds.trip_display_card_speed2),
                        BaseApplication.getContext().getString(StringIds.trip_display_card_speed_description_synced),
                        DrawableResources.speed);
        card = layoutInflater.inflate(LayoutIds.card_detail_2, detailsContainer, false);
        headerView = (TextView) card.findViewById(ViewIds.detail_header);
        headerImage = (ImageView) card.findViewById(ViewIds.detail_image);
        abstractView = (TextView) card.findViewById(ViewIds.detail_abstract);
        seriesChart = (LineChartView) card.findViewById(ViewIds.detail_chart);
        chartImageView = (ImageView) card.findViewById(ViewIds.detail_chart_image);
        chartLayout = (FrameLayout) card.findViewById(ViewIds.chart_image_layout);

        headerView.setTypeface(TripLogger.getTypeface());
        abstractView.setTypeface(TripLogger.getTypeface());
        seriesChart.setVisibility(View.GONE);
        chartImageView.setVisibility(View.GONE);
        chartLayout.setVisibility(View.GONE);

        Bitmap bitmap = BitmapFactory.decodeFile
                (FileUtils.getExternalFilePath(TripLogger.getContext(), trip.getTrip().getSpeedChartImagePath()));
        if (bitmap != null) {
            chartLayout.setVisibility(View.VISIBLE);
            chartImageView.setVisibility(View.VISIBLE);
            chartImageView.setImageBitmap(bitmap);
        }

        headerView.setText(series.label);
        abstractView.setText(series.unit);
        headerImage.setImageResource(series.type);
        detailsContainer.addView(card);
        detailsContainer.setVisibility(View.VISIBLE);
        stopRefresh();
    }
}
