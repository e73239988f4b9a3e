/*
 * Shows available items as clustered markers on a Google map, follows the device location, and
 * filters the items by the skills selected in the session. The data starts in onCreate, which
 * seeds a position from stored coordinates and checks the location permission. onCreateView then
 * starts the map asynchronously, and onMapReady builds the cluster manager. onActivityCreated
 * connects a GoogleApiClient, and its onConnected either centres the camera or plots the items,
 * then starts periodic location updates. The host hands in items through setRequests, which
 * filters them and redraws only when the content has changed. Where the camera goes depends on the
 * configuration's hide-address flags, and marker taps are passed to the callback set with
 * setScreen.
 */
package com.velvotia.serveturelibrary.provider.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.legacy.app.FragmentCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.model.AvailableListItem;
import com.velvotia.serveturelibrary.model.ListChoice;
import com.velvotia.serveturelibrary.model.Request;
import com.velvotia.serveturelibrary.model.StratusLocation;
import com.velvotia.serveturelibrary.model.targetLocation.StratusTargetLocation;
import com.velvotia.serveturelibrary.provider.SessionManager;
import com.velvotia.serveturelibrary.util.DataManager;
import com.velvotia.serveturelibrary.util.LanguageManager;
import com.velvotia.serveturelibrary.util.LocationExtensionsKt;
import com.velvotia.serveturelibrary.util.TouchableWrapper;
import com.velvotia.serveturelibrary.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own map-ready, API-client, cluster-click, permission-result and rationale-dialog
 * listener, so every asynchronous result lands back on this one instance and its shared fields.
 */
public class AvailableSessionsMapFragment extends Fragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ClusterManager.OnClusterClickListener<AvailableListItem>, ClusterManager.OnClusterItemClickListener<AvailableListItem>, FragmentCompat.OnRequestPermissionsResultCallback, ViewUtil.DialogChoiceListener {

	/**
	 * The request code passed by both permission paths and matched in onRequestPermissionsResult.
	 */
	private static final int MY_PERMISSIONS_REQUEST_LOCATION = 3321;
	private ImageButton ibAllPoi, ibCurrentLocation;
	private GoogleMap mGoogleMap;
	private ClusterManager<AvailableListItem> mClusterManager;
	private GoogleApiClient mGoogleApiClient;
	/**
	 * The filtered list that is currently plotted. setRequests compares new lists against it to
	 * skip redraws, and showAllMarkers frames the camera around it.
	 */
	private List<AvailableListItem> mRequestList;
	private MapView mapView;
	/**
	 * Starts at the stored last coordinates and is then overwritten by last-location lookups and
	 * the update callback. The camera centres on it.
	 */
	private Location mCurrentLocation;
	/**
	 * The wrapper that onCreateView returns as the root. Once its first-touch flag is set,
	 * addRequestsToMap stops reframing the camera after each redraw.
	 */
	private TouchableWrapper mTouchView;
	private View mOriginalContentView;
	private boolean mRequestingLocationUpdates = false;
	private ClusterClickCallbackInterface screen;
	private FusedLocationProviderClient fusedLocationClient;
	/**
	 * Set by the permission checks or by the permission result. It gates the my-location layer and
	 * location updates, and each use still rechecks the real permission.
	 */
	private boolean permissionGranted = false;
	/**
	 * Stays false until one plot has happened. After that, setRequests redraws only when the list
	 * content differs.
	 */
	private boolean mPoisAddedToMap = false;
	/**
	 * Lets camera and zoom changes be skipped before onMapReady has supplied mGoogleMap.
	 */
	private boolean isMapReady = false;
	/**
	 * Kept so the callback can be unregistered before a new one is registered, and again in
	 * onDestroy.
	 */
	private LocationCallback locationCallback;
	/**
	 * The raw list from the last public setRequests. updateSortAndFilterOptions filters it again
	 * when the skill selection changes.
	 */
	private List<AvailableListItem> mUnfilteredRequestList;

	public AvailableSessionsMapFragment() {

	}

	/**
	 * The click handlers call this callback directly, so it has to be set before the user can tap
	 * a marker or cluster.
	 */
	public void setScreen(ClusterClickCallbackInterface screen){
		this.screen = screen;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fusedLocationClient =
				LocationServices.getFusedLocationProviderClient(requireContext());
		// Gives moveToCurrentLocation a position to centre on before any real fix arrives.
		mCurrentLocation = LocationExtensionsKt.toLocation(new LatLng(DataManager.doubleValueWithKey("lastLat"), DataManager.doubleValueWithKey("lastLon")));
		Log.d("AvailableSessionsMap", mCurrentLocation.toString());
		// Runs before the map exists. A grant found here takes effect later, when onMapReady and
		// onConnected read permissionGranted.
		checkLocationPermission();
	}

	@RequiresApi(api = Build.VERSION_CODES.R)
	private void checkLocationPermissionAPI30( final int MY_PERMISSIONS_REQUEST_LOCATION) {
		if (getActivity() == null) {
			return;
		}

		if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED){

			androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
			builder.setTitle("");
			builder.setMessage(LanguageManager.getInstance().getString("alert_no_location_service_turn_on"));
			builder.setPositiveButton(LanguageManager.getInstance().getString("general_ok"),
					(dialog, which) -> {
						dialog.dismiss();
						// The fragment's own requestPermissions is used so that the result comes
						// back to onRequestPermissionsResult here.
						requestPermissions( new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);

					});
			androidx.appcompat.app.AlertDialog alert = builder.create();
			alert.show();

		} else {
			permissionGranted = true;
		}
	}

	private void checkLocationPermission() {
		if (getActivity() == null) {
			return;
		}
		// Below API 30, either fine or coarse location counts as granted.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			checkLocationPermissionAPI30(MY_PERMISSIONS_REQUEST_LOCATION);
		} else {
			if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED
					&& ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED) {

				// Should we show an explanation?
				if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
						|| ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
					// The rationale dialog's OK leads to onOkClicked, which opens the app settings
					// page instead of asking again.
					ViewUtil.showPermissionRationale(getActivity(), this, "In order to offer you jobs based on your location please give the app the permission to use location services.");
				} else {
					requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
				}
			} else {
				permissionGranted = true;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated without a parent because it is added to the TouchableWrapper
		// below.
		mOriginalContentView = inflater.inflate(R.layout.available_map, null);

		ibCurrentLocation = mOriginalContentView.findViewById(R.id.ibCurrentLocation);
		ibAllPoi = mOriginalContentView.findViewById(R.id.ibAllPois);
		mapView = mOriginalContentView.findViewById(R.id.mapView);
		// MapView needs the lifecycle forwarded by hand. It is resumed at once so it renders, and
		// later onResume, onPause and onDestroy forward the rest.
		mapView.onCreate(savedInstanceState);
		mapView.onResume();
		mapView.getMapAsync(this);
		mTouchView = new TouchableWrapper(getActivity());

		mTouchView.addView(mOriginalContentView);
		ibCurrentLocation.setOnClickListener(view -> {
			moveToCurrentLocation();
		});
		ibAllPoi.setOnClickListener(view -> {
			showAllMarkers();
		});
		// The wrapper becomes the fragment's root, while the getView override below returns the
		// inner layout.
		return mTouchView;
	}

	/**
	 * Overrides Fragment.getView so callers get the inflated layout rather than the wrapper root
	 * that onCreateView returned.
	 */
	public View getView() {
		return mOriginalContentView;
	}

	public void hideView() {

		// Hides the layout and the wrapper together when the configuration hides addresses, and
		// shows both otherwise.
		mOriginalContentView.setVisibility(DataManager.configInfo.isHideAddress() ? View.GONE : View.VISIBLE);

		mTouchView.setVisibility(!DataManager.configInfo.isHideAddress() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This client only supplies connection callbacks. Actual location reads go through
		// fusedLocationClient.
		mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(LocationServices.API)
				.build();
		mGoogleApiClient.connect();
	}

	@SuppressLint("MissingPermission")
	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.mGoogleMap = googleMap;
		isMapReady = true;
		googleMap.getUiSettings().setAllGesturesEnabled(true);
		mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
		// The flag can be stale, so the permission is checked again before the location layer is
		// turned on. If both checks fail, the method returns before the cluster manager is built.
		if(permissionGranted) {
			if(getContext() == null ){
				return;
			}

			if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			mGoogleMap.setMyLocationEnabled(true);
		}
		// The built-in button is turned off because ibCurrentLocation provides the same action.
		mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
		mClusterManager = new ClusterManager<>(getContext(), mGoogleMap);
		mClusterManager.setOnClusterClickListener(this);
		mClusterManager.setOnClusterItemClickListener(this);

		CustomRenderer customRenderer = new CustomRenderer(getActivity(), mGoogleMap, mClusterManager);
		mClusterManager.setRenderer(customRenderer);
		// The cluster manager re-clusters when the camera goes idle. It also receives marker taps
		// and dispatches them to onClusterClick or onClusterItemClick.
		mGoogleMap.setOnCameraIdleListener(mClusterManager);
		mGoogleMap.setOnMarkerClickListener(mClusterManager);

	}

	/**
	 * Does nothing until onMapReady has set mGoogleMap. Items with a null position are left out,
	 * and the camera is framed only while the user has not yet touched the map.
	 */
	private void addRequestsToMap() {
		if (mGoogleMap != null) {
			mGoogleMap.clear();
			mClusterManager.clearItems();
			mGoogleMap.clear();
			if (mRequestList != null)
				for (AvailableListItem request : mRequestList) {
					if (request.getPosition() != null) {
						mClusterManager.addItem(request);
					}
				}
			mClusterManager.cluster();
			if (!mTouchView.ismMapFirstTouched()) {
				if (mRequestList != null && !mRequestList.isEmpty())
					showAllMarkers();
			}
			mPoisAddedToMap = true;
		}
	}

	/**
	 * Compares the lists while ignoring order: the sizes must match and each list must contain all
	 * of the other, using the items' equals. Two nulls count as equal. Duplicates are not counted,
	 * so [a,a,b] and [a,b,b] compare as equal.
	 */
	public boolean isTwoArrayListsWithSameValues(List<AvailableListItem> list, List<AvailableListItem> otherList) {
		if ((list == null && otherList != null) || (list != null && otherList == null)) {
			return false;
		}

		if (list == null && otherList == null) {
			return true;
		}

		boolean isListTheSame = false;

		if (list.size() == otherList.size()) {
			isListTheSame = true;
		} else {
			return false;
		}

		if (isListTheSame) {

			boolean containsAllList = list.containsAll(otherList);
			if (containsAllList) {
				containsAllList = otherList.containsAll(list);

				if (containsAllList) {
					isListTheSame = true;
				} else {
					isListTheSame = false;
				}
			} else {
				isListTheSame = false;
			}
		}

		return isListTheSame;
	}

	/**
	 * The public entry point. The raw list is kept for later re-filtering, and filtering is always
	 * applied.
	 */
	public void setRequests(List<AvailableListItem> dataList) {
		mUnfilteredRequestList = dataList;
		setRequests(dataList, true);
	}

	/**
	 *
	 * @param dataList The list the map will display
	 * @param filterRequests Determine if the requests should be filtered or not please make sure it is always true unless you have there was a one off filter done before setting the list
	 */
	private void setRequests(List<AvailableListItem> dataList, boolean filterRequests){
		if(filterRequests){
			dataList = filterRequests(dataList);
		}
		// Redraws when the content differs or nothing has been plotted yet. For example, setting
		// the same items again after a plot changes nothing, not even the camera.
		if(!isTwoArrayListsWithSameValues(mRequestList, dataList) || !mPoisAddedToMap){
			mRequestList = dataList;
			addRequestsToMap();
			// Frames the items again even if the user has touched the map, unlike the conditional
			// framing inside addRequestsToMap.
			showAllMarkers();
		}
	}

	@Override
	public void onConnected(@Nullable Bundle bundle) {
		if(getContext() == null ){
			return;
		}

		if(permissionGranted) {
			if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			// The lookup is asynchronous, so moveToCurrentLocation below may still use the stored
			// position. A later fix only updates the field.
			fusedLocationClient.getLastLocation().addOnSuccessListener(requireActivity(), location -> {
				if (location != null) {
					mCurrentLocation = location;
				}
			});
		}
		// With no items, the camera centres on the user. Otherwise the items are plotted and
		// framed.
		if (mRequestList == null) {
			moveToCurrentLocation();
		} else if (mRequestList.size() == 0) {
			moveToCurrentLocation();
		} else {
			addRequestsToMap();
			showAllMarkers();
		}
		if (!mRequestingLocationUpdates) {
			startLocationUpdates();
		}
	}

	private void populateWithTestPois() {
		for (int i = 0; i < 10; i++) {
			Request request = new Request();
			StratusLocation location = new StratusLocation();
			location.setLatitude(mCurrentLocation.getLatitude() + ((double) i / 100));
			location.setLongitude(mCurrentLocation.getLongitude() + ((double) i / 100));
			request.setTargetLocation(new StratusTargetLocation(location, null));
			mClusterManager.addItem(request);
		}
	}

	@Override
	public void onConnectionSuspended(int i) {
		Log.e(getTag(), "Available maps connection suspended");
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		Log.e(getTag(), "Available maps connection failed");
	}

	@SuppressLint("MissingPermission")
	private void startLocationUpdates() {
		if(getContext() == null){
			return;
		}

		LocationRequest locationRequest = new LocationRequest();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		// 1000 * 60 * 5 = 300000 ms, so updates are requested every five minutes at high-accuracy
		// priority.
		locationRequest.setInterval(1000 * 60 * 5);

		if(permissionGranted) {

			if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				return;
			}

			fusedLocationClient.getLastLocation().addOnSuccessListener(requireActivity(), location -> {
				if (location != null) {
					mCurrentLocation = location;
				}
			});
			// onConnected and a late permission grant can both reach this point. Removing the old
			// callback first keeps only one registration active.
			if (locationCallback != null) {
				fusedLocationClient.removeLocationUpdates(locationCallback);
			}
			locationCallback = new LocationCallback(){
				@Override
				public void onLocationResult(LocationResult locationResult) {
					super.onLocationResult(locationResult);
					mCurrentLocation = locationResult.getLastLocation();
				}
			};
			// A null Looper makes the callbacks run on the calling thread.
			fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);

		}
	}

	private void moveToCurrentLocation() {
		if (mCurrentLocation != null && mGoogleMap != null) {
			LatLng currentLatLng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
			// Zoom level 12, animated.
			mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 12));
		}
	}

	/**
	 * Builds bounds from each item's request location, which is not the cluster position. The
	 * padding is 50 dp in pixels, for example 100 px at density 2.0, and the full display size is
	 * used as the viewport.
	 */
	private void showAllMarkers() {
		if (mRequestList != null && mRequestList.size() > 0) {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (AvailableListItem request : mRequestList) {
				builder.include(request.getRequest().getRequestLocation());
			}
			CameraUpdate cameraUpdate;
			LatLngBounds bounds = builder.build();
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
			Display display = getActivity().getWindowManager().getDefaultDisplay();
			Point displaySize = new Point();
			display.getSize(displaySize);
			int width = displaySize.x;
			int height = displaySize.y;
			if (isMapReady) {
				// Super-hide locks the zoom to between 8 and 9, with no zoom gestures, and returns
				// before any camera move.
				if(DataManager.configInfo.isSuperHideAddress()){
					blockMap();
					return;
				}
				// Hide-address allows zoom from 1 to 9 and centres on the user instead of the item
				// bounds.
				if (DataManager.configInfo.isHideAddress()) {
					mGoogleMap.setMinZoomPreference(1);
					mGoogleMap.setMaxZoomPreference(9);
					mGoogleMap.getUiSettings().setZoomGesturesEnabled(true);
					moveToCurrentLocation();
				} else {
					cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
					mGoogleMap.animateCamera(cameraUpdate);
				}
			}
		}
	}

	/**
	 * Has no effect before the map is ready, because it changes only the zoom limits and gestures
	 * of mGoogleMap.
	 */
	public void blockMap(){
		if (isMapReady){
			mGoogleMap.setMinZoomPreference(8);
			mGoogleMap.setMaxZoomPreference(9);
			mGoogleMap.getUiSettings().setZoomGesturesEnabled(false);
		}
	}
	private void showAllMarkersAndUser() {
		if (mRequestList != null && mRequestList.size() > 0) {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (AvailableListItem request : mRequestList) {
				builder.include(request.getRequest().getRequestLocation());
			}
			 if (mCurrentLocation != null && mGoogleMap != null) {
			 	builder.include(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
			 }
			CameraUpdate cameraUpdate;
			LatLngBounds bounds = builder.build();
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
			Display display = getActivity().getWindowManager().getDefaultDisplay();
			Point displaySize = new Point();
			display.getSize(displaySize);
			int width = displaySize.x;
			int height = displaySize.y;
			cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
			mGoogleMap.animateCamera(cameraUpdate);
		}
	}

	/**
	 * Draws each single item with the poi drawable and groups any two or more overlapping items
	 * into a cluster.
	 */
	class CustomRenderer<T extends ClusterItem> extends DefaultClusterRenderer<T> {

		public CustomRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
			super(context, map, clusterManager);
		}

		@Override
		protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
			// Start clustering if at least 2 items overlap.
			return cluster.getSize() > 1;
		}

		@Override
		protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
			markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.poi));
		}
	}

	@Override
	public boolean onClusterClick(Cluster<AvailableListItem> cluster) {
		// Returning false leaves the click unconsumed, so the map's default marker-click handling
		// still runs after the callback.
		screen.showClusteredRequests((List<AvailableListItem>)cluster.getItems());
		return false;
	}

	@Override
	public boolean onClusterItemClick(AvailableListItem requestLayoutFormat) {
		screen.showRequestDetails(requestLayoutFormat);
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
		// Reframes the items each time the fragment resumes, subject to the same hide-address
		// rules.
		showAllMarkers();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Location updates are stopped and the callback cleared before the MapView is destroyed,
		// so no callback outlives the fragment.
		if (locationCallback != null) {
			fusedLocationClient.removeLocationUpdates(locationCallback);
			locationCallback = null;
		}
		mapView.onDestroy();
	}


	@Override
	public void onOkClicked() {
		// Opens this app's system settings page, where the user can grant location by hand after
		// declining the prompt.
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
		intent.setData(uri);
		startActivity(intent);
	}

	@Override
	public void onCancelClicked() {
		//nothing
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		//If request is cancelled, there are no results
		switch(requestCode) {
			case MY_PERMISSIONS_REQUEST_LOCATION : {
				// Only the first result is read, which is fine location in both request paths. An
				// empty array from a cancelled request counts as denied.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Permission granted,
					permissionGranted = true;
					setFullFunctionalityOfMap();
				} else {
					// permission denied, Disable the functionality that depends on this permission.
					permissionGranted = false;
				}
				return;
			}
		}
	}

	/**
	 * Turns on the location layer only when both the map and the API client exist. Location
	 * updates are started in every case, and startLocationUpdates rechecks the permission itself.
	 */
	private void setFullFunctionalityOfMap(){
		if(mGoogleMap != null && mGoogleApiClient != null){
			if(getContext() == null ){
				return;
			}
			if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
					&& ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			mGoogleMap.setMyLocationEnabled(true);
			fusedLocationClient.getLastLocation().addOnSuccessListener(requireActivity(), location -> {
				if (location != null) {
					mCurrentLocation = location;
				}
			});
		}

		startLocationUpdates();
	}

	public interface ClusterClickCallbackInterface {
		void showClusteredRequests(List<AvailableListItem> mngrList);
		void showRequestDetails(AvailableListItem availableListItem);
	}

	/**
	 * Filters the stored raw list with the current skill selection. It passes false because the
	 * list has just been filtered, and the raw list itself is left unchanged.
	 */
	public void updateSortAndFilterOptions() {
		setRequests(filterRequests(mUnfilteredRequestList), false);
	}

	/**
	 * A null or empty input is returned as it is. Otherwise a new list holds only the items that
	 * pass the skill test.
	 */
	private List<AvailableListItem> filterRequests(List<AvailableListItem> requests){
		if(requests == null || requests.isEmpty()){
			return requests;
		}
		List<ListChoice> selectedSkills = SessionManager.getInstance().getSelectedSkills();
		ArrayList<AvailableListItem> filteredList = new ArrayList<>();
		for(AvailableListItem request : requests){
			if(isRequestUnfilteredBySkill(selectedSkills, request)){
				filteredList.add(request);
			}
		}
		return filteredList;
	}

	public Location getmCurrentLocation() {
		return mCurrentLocation;
	}

	/**
	 * Keeps an item when its skill value list is null or empty, or when its first value is among
	 * the selected skills. For example, values [X, Y] pass only if X is selected. Items with no
	 * request or no action attributes are dropped.
	 */
	private boolean isRequestUnfilteredBySkill(List<ListChoice> selectedSkills, AvailableListItem rLF){
		boolean unfiltered = false;
		if(rLF != null){
			if(rLF.getRequest() != null){
				if(rLF.getRequest().getActionAttributes() != null){
					List<ListChoice> valueList = rLF.getRequest().getActionAttributes().getSkillAttribute().getValueList();
					if(valueList == null || valueList.isEmpty() || selectedSkills.contains(valueList.get(0))){
						unfiltered = true;
					}
				}
			}
		}
		return unfiltered;
	}
}
