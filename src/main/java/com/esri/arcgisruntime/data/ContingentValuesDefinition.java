package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.jni.CoreContingentValuesDefinition;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.io.RequestParams;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.requestable.RequestHandler;
import com.esri.arcgisruntime.internal.util.ListConverter;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;

import java.util.List;

/**
 * Represents the contingent values definition that contains field groups.
 */
public class ContingentValuesDefinition implements Loadable {
  private final CoreContingentValuesDefinition mCoreContingentValuesDefinition;
  /**
   * There is one handler per definition. Every request raised through the loadable delegate is
   * dispatched by it.
   */
  private final RequestHandler mRequestHandler = new RequestHandler();
  private List<FieldGroup> mFieldGroups;

  private final LoadableDelegate mLoadableInner;

  private ContingentValuesDefinition(CoreContingentValuesDefinition internal) {
    mCoreContingentValuesDefinition = internal;
    // mRequestHandler is set by its field initializer before this body runs. So a request
    // delivered as soon as the delegate exists still finds a handler.
    mLoadableInner = new LoadableDelegate(this, internal, this::handleRequest);
  }

  private void handleRequest(CoreRequest request) {
    submitRequest(request);
  }

  private void submitRequest(CoreRequest request) {
    // Only the request URI goes into the parameters; the other two arguments are null.
    mRequestHandler.dispatch(request, new RequestParams(request.getUri(), null, null));
  }

  /**
   * Creates a user-facing instance of this class and back references a core instance.
   *
   * @param coreImpl the core instance of this type
   * @return user-facing instance of this type
   */
  public static ContingentValuesDefinition createFromInternal(CoreContingentValuesDefinition coreImpl) {
    // No cache is used. Each call makes a distinct wrapper with its own LoadableDelegate, and so
    // with its own load status and listeners.
    return (coreImpl == null) ? null : new ContingentValuesDefinition(coreImpl);
  }

  @Override
  public void addDoneLoadingListener(Runnable runnable) {
    mLoadableInner.addDoneLoadingListener(runnable);
  }

  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mLoadableInner.addLoadStatusChangedListener(listener);
  }

  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  /**
   * Gets the contingent values definition's field groups.
   *
   * @return list of field groups in the contingent values definition
   */
  public List<FieldGroup> getFieldGroups() {
    // The field groups are converted on the first call and kept, so later calls return the same
    // list object.
    if (mFieldGroups == null) {
      mFieldGroups = ListConverter.toList(mCoreContingentValuesDefinition.getFieldGroups());
    }
    return mFieldGroups;
  }

  /**
   * Provides access to the underlying core instance of this class.
   *
   * @return underlying core instance of this type
   */
  public CoreContingentValuesDefinition getInternal() {
    return mCoreContingentValuesDefinition;
  }

  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  @Override
  public boolean removeDoneLoadingListener(Runnable runnable) {
    return mLoadableInner.removeDoneLoadingListener(runnable);
  }

  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mLoadableInner.removeLoadStatusChangedListener(listener);
  }

  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  /**
   * Dispatches request to be processed
   *
   * @param contingentValuesDefinition to process this request
   * @param request                    to be processed
   */
  public static void forwardRequest(ContingentValuesDefinition contingentValuesDefinition, CoreRequest request) {
    // This is a static entry point for reaching the private handler from outside the class. A null
    // definition throws NullPointerException.
    contingentValuesDefinition.handleRequest(request);
  }
}
