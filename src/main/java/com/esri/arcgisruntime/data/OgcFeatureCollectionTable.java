package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.ResultFuture;
import com.esri.arcgisruntime.internal.concurrent.WrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreOGCFeatureCollectionTable;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.requestable.RequestHandler;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.InternalConverter;
import com.esri.arcgisruntime.internal.util.ValueConverter;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.layers.OgcFeatureCollectionInfo;
import com.esri.arcgisruntime.security.Credential;

import java.util.List;

/**
 * Provides access to data in a OGC Features API collection.
 *
 * @see OgcFeatureCollectionInfo
 */
public final class OgcFeatureCollectionTable extends FeatureTable implements RemoteResource {

  private final CoreOGCFeatureCollectionTable mCoreOGCFeatureCollectionTable;
  private final RequestHandler mRequestHandler = new RequestHandler();

  /**
   * The credential and request configuration live only in this wrapper, never in the core table.
   * onRequestRequired passes this object to the request handler.
   */
  private Credential mCredential = null;
  private RequestConfiguration mRequestConfiguration = null;

  /**
   * The factory passes cache=false, so a wrapper it builds does not call put on the cache that
   * created it.
   */
  private static final WrapperCache.Factory<CoreOGCFeatureCollectionTable, OgcFeatureCollectionTable> WRAPPER_CALLBACK = OgcFeatureCollectionTable::wrapUncached;

  private static final WrapperCache<CoreOGCFeatureCollectionTable, OgcFeatureCollectionTable> WRAPPER_CACHE =
      new WrapperCache<>(
          WRAPPER_CALLBACK);

  /**
   * Constructs an OgcFeatureCollectionTable from the information in an OgcFeatureCollectionInfo.
   *
   * @param ogcFeatureCollectionInfo the OgcFeatureCollectionInfo
   */
  public OgcFeatureCollectionTable(OgcFeatureCollectionInfo ogcFeatureCollectionInfo) {
    // Public constructors pass cache=true. The new wrapper is then registered, so
    // createFromInternal on the same core table can find this instance.
    this(createCoreTable(ogcFeatureCollectionInfo), true);
  }

  /**
   * Constructs an OgcFeatureCollectionTable from the provided URL of the OGC Features API collection.
   *
   * @param url the OGC Features API collection URL
   * @param collectionId the identifier of the collection
   */
  public OgcFeatureCollectionTable(String url, String collectionId) {
    this(createCoreTableFromUrl(url, collectionId), true);
  }

  private static CoreOGCFeatureCollectionTable createCoreTable(OgcFeatureCollectionInfo ogcFeatureCollectionInfo) {
    // A null info is rejected before getInternal is called on it.
    ArgumentChecks.checkNotNull(ogcFeatureCollectionInfo, "ogcFeatureCollectionInfo");
    return new CoreOGCFeatureCollectionTable(ogcFeatureCollectionInfo.getInternal());
  }

  private static CoreOGCFeatureCollectionTable createCoreTableFromUrl(String url, String collectionId) {
    // The URL and collection id must both be non-empty. Both are checked before any core table is
    // created.
    ArgumentChecks.checkNotEmpty(url, "url");
    ArgumentChecks.checkNotEmpty(collectionId, "collectionId");
    return new CoreOGCFeatureCollectionTable(url, collectionId);
  }

  private static OgcFeatureCollectionTable wrapUncached(
      CoreOGCFeatureCollectionTable coreOGCFeatureCollectionTable) {
    return new OgcFeatureCollectionTable(coreOGCFeatureCollectionTable, false);
  }

  /**
   * Creates a user-facing instance of this class and back References a core instance.
   *
   * @param coreOGCFeatureCollectionTable the core instance of this type
   * @return user-facing instance of this type
   */
  public static OgcFeatureCollectionTable createFromInternal(
      CoreOGCFeatureCollectionTable coreOGCFeatureCollectionTable) {
    // A null core table gives null. Otherwise the wrapper comes from the cache, which public
    // constructors fill.
    return coreOGCFeatureCollectionTable != null ? WRAPPER_CACHE.get(coreOGCFeatureCollectionTable) : null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Credential getCredential() {
    return mCredential;
  }

  /**
   * Gets the features request mode.
   *
   * @return the feature request mode
   */
  public ServiceFeatureTable.FeatureRequestMode getFeatureRequestMode() {
    return InternalConverter.toFeatureRequestMode(mCoreOGCFeatureCollectionTable.getFeatureRequestMode());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getUri() {
    return mCoreOGCFeatureCollectionTable.getUri();
  }

  @Override
  public CoreOGCFeatureCollectionTable getInternal() {
    return mCoreOGCFeatureCollectionTable;
  }

  /**
   * This returns the same value as getUri.
   */
  @Deprecated
  public String getUrl() {
    return mCoreOGCFeatureCollectionTable.getUri();
  }

  /**
   * This bypasses the cache and always builds a new wrapper. Two wrappers for one core table then
   * each hold their own credential and request configuration.
   */
  public static OgcFeatureCollectionTable wrapInternal(
      CoreOGCFeatureCollectionTable coreOGCFeatureCollectionTable) {
    return wrapUncached(coreOGCFeatureCollectionTable);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onRequestRequired(CoreRequest coreRequest) {
    // This object is passed along with the request, so the credential and configuration set on
    // this wrapper are the ones available to the handler.
    mRequestHandler.dispatch(coreRequest, this);
  }

  /**
   * Populates the table from the service.
   *
   * @param queryParameters the parameters that will be used to query the service
   * @param clearCache whether cached features are cleared
   * @param outFields output fields that will be returned by the query
   * @return the results of the service query
   */
  public ListenableFuture<FeatureQueryResult> populateFromServiceAsync(QueryParameters queryParameters,
      boolean clearCache, List<String> outFields) {
    // Only queryParameters is checked here. outFields and clearCache go to the core table as
    // given.
    ArgumentChecks.checkNotNull(queryParameters, "queryParameters");

    CoreVector outFieldsVector = ValueConverter.toCoreVector(outFields, String.class);

    return new ResultFuture<FeatureQueryResult>(
        mCoreOGCFeatureCollectionTable.populateFromServiceAsync(queryParameters.getInternal(), clearCache,
            outFieldsVector)) {
      @Override
      public FeatureQueryResult convert(CoreElement coreElement) {
        // The core result goes through the generic element converter and is then cast. A result of
        // any other type throws ClassCastException.
        return (FeatureQueryResult) ValueConverter.fromCoreElement(coreElement);
      }
    };
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setCredential(Credential credential) {
    // There is no null check, so passing null clears the stored credential.
    mCredential = credential;
  }

  /**
   * Sets the requested {@link ServiceFeatureTable.FeatureRequestMode}.
   *
   * @param featureRequestMode the feature request mode
   */
  public void setFeatureRequestMode(ServiceFeatureTable.FeatureRequestMode featureRequestMode) {
    ArgumentChecks.checkNotNull(featureRequestMode, "featureRequestMode");
    // A null mode is rejected before it is converted for the core table.
    mCoreOGCFeatureCollectionTable.setFeatureRequestMode(InternalConverter.toCoreFeatureRequestMode(featureRequestMode));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    mRequestConfiguration = requestConfiguration;
  }

  /**
   * The order matters here: super gets the core table first, then the field is set, and only then
   * is the wrapper registered. The cache never receives a wrapper whose core field is still unset.
   */
  private OgcFeatureCollectionTable(CoreOGCFeatureCollectionTable coreOGCFeatureCollectionTable, boolean cache) {
    super(coreOGCFeatureCollectionTable);
    mCoreOGCFeatureCollectionTable = coreOGCFeatureCollectionTable;
    if (cache) {
      WRAPPER_CACHE.put(this, coreOGCFeatureCollectionTable);
    }
  }
}
