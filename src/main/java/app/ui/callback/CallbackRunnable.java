/*
 * Packs a target object, one argument and an integer tag into a Runnable so that a two-value call
 * can be built now and made later. Each constructor takes one fixed pair of parameter types,
 * stores them as plain Objects and sets the tag for that pair. run switches on the tag, casts both
 * values back to the constructor's types and passes them, target first, to one static method
 * chosen by the tag. The tag is the only link between a constructor and its branch, so adding a
 * pairing needs a constructor with an unused tag and a matching case.
 */
package app.ui.callback;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.view.Surface;
import android.view.View;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.camera2.internal.FocusMeteringControl;
import androidx.camera.core.AndroidImageReaderProxy;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImageSaver;
import androidx.camera.core.MetadataImageReader;
import androidx.camera.core.Preview;
import androidx.camera.core.ProcessingImageReader$2;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.VideoCapture;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.view.CameraController;
import androidx.camera.view.PreviewView$1;
import androidx.camera.view.SurfaceViewImplementation;
import androidx.camera.view.TextureViewImplementation;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.arcade.ArcadeConsoleMessageEvent;

import java.io.File;
import java.util.List;

/**
 * Fields are public but final, so after construction the pairing of tag and values cannot change,
 * and the casts in run stay in step with whichever constructor built the object.
 */
public final class CallbackRunnable implements Runnable {

    /**
     * First value handed on by run. Its runtime type depends on kind, for example a Surface for
     * kind 8 and a String for kind 28, so read it only after checking kind.
     */
    public final Object target;
    /**
     * Tag between 0 and 29, set by the constructor. Tags do not follow constructor order: for
     * instance, the connection pool and Uri overload is 0 while the CameraController one is 22.
     */
    public final int kind;
    /**
     * Second value handed on by run, cast to the type its kind expects. For kinds 1 and 26 it is
     * the List or View array reference given to the constructor, passed on as is.
     */
    public final Object argument;

    /**
     * No constructor checks its parameters, so a null stored here is cast without error in run and
     * reaches the static method as null.
     */
    public CallbackRunnable(CameraController controller, CameraSelector cameraSelector) {
        this.kind = 22;
        this.target = controller;
        this.argument = cameraSelector;
    }

    /**
     * Kind 21 is the only pairing whose argument is a String. run hands it to DeferrableSurface.a.
     */
    public CallbackRunnable(DeferrableSurface deferrableSurface, String str) {
        this.kind = 21;
        this.target = deferrableSurface;
        this.argument = str;
    }

    public CallbackRunnable(SessionConfig.ErrorListener errorListener, SessionConfig sessionConfig) {
        this.kind = 6;
        this.target = errorListener;
        this.argument = sessionConfig;
    }

    /**
     * Kinds 7 and 9 both carry a raw Completer. The target type, Camera2CameraImpl or
     * FocusMeteringControl, decides the overload and so the tag.
     */
    public CallbackRunnable(Camera2CameraImpl camera2CameraImpl, CallbackToFutureAdapter.Completer completer) {
        this.kind = 7;
        this.target = camera2CameraImpl;
        this.argument = completer;
    }

    /**
     * Kind 8 stores a Surface as target, but run sends it to Camera2CameraImpl.m, not to a Surface
     * method.
     */
    public CallbackRunnable(Surface surface, SurfaceTexture surfaceTexture) {
        this.kind = 8;
        this.target = surface;
        this.argument = surfaceTexture;
    }

    public CallbackRunnable(FocusMeteringControl focusMeteringControl, CallbackToFutureAdapter.Completer completer) {
        this.kind = 9;
        this.target = focusMeteringControl;
        this.argument = completer;
    }

    /**
     * Kinds 10, 15 and 17 all carry an OnImageAvailableListener and differ only by target type:
     * AndroidImageReaderProxy, MetadataImageReader or ProcessingImageReader$2.
     */
    public CallbackRunnable(AndroidImageReaderProxy androidImageReaderProxy, ImageReaderProxy.OnImageAvailableListener onImageAvailableListener) {
        this.kind = 10;
        this.target = androidImageReaderProxy;
        this.argument = onImageAvailableListener;
    }

    public CallbackRunnable(ImageCapture imageCapture, ImageCapture.OnImageCapturedCallback onImageCapturedCallback) {
        this.kind = 11;
        this.target = imageCapture;
        this.argument = onImageCapturedCallback;
    }

    public CallbackRunnable(ImageCapture.ImageCaptureRequest imageCaptureRequest, ImageProxy imageProxy) {
        this.kind = 12;
        this.target = imageCaptureRequest;
        this.argument = imageProxy;
    }

    /**
     * This overload and the next share ImageSaver as target. A File gives kind 13 and a Uri gives
     * kind 14. A bare null second argument would match both, so such a call needs a cast to
     * compile.
     */
    public CallbackRunnable(ImageSaver imageSaver, File file) {
        this.kind = 13;
        this.target = imageSaver;
        this.argument = file;
    }

    public CallbackRunnable(ImageSaver imageSaver, Uri uri) {
        this.kind = 14;
        this.target = imageSaver;
        this.argument = uri;
    }

    public CallbackRunnable(MetadataImageReader metadataImageReader, ImageReaderProxy.OnImageAvailableListener onImageAvailableListener) {
        this.kind = 15;
        this.target = metadataImageReader;
        this.argument = onImageAvailableListener;
    }

    /**
     * Kinds 16, 23, 24 and 25 all carry a SurfaceRequest. The target type,
     * Preview.SurfaceProvider, PreviewView$1, SurfaceViewImplementation or
     * TextureViewImplementation, picks which one.
     */
    public CallbackRunnable(Preview.SurfaceProvider surfaceProvider, SurfaceRequest surfaceRequest) {
        this.kind = 16;
        this.target = surfaceProvider;
        this.argument = surfaceRequest;
    }

    public CallbackRunnable(ProcessingImageReader$2 processingImageReader, ImageReaderProxy.OnImageAvailableListener onImageAvailableListener) {
        this.kind = 17;
        this.target = processingImageReader;
        this.argument = onImageAvailableListener;
    }

    public CallbackRunnable(VideoCapture videoCapture, VideoCapture.OnVideoSavedCallback onVideoSavedCallback) {
        this.kind = 18;
        this.target = videoCapture;
        this.argument = onVideoSavedCallback;
    }

    public CallbackRunnable(VideoCapture.VideoSavedListenerWrapper videoSavedListenerWrapper, VideoCapture.OutputFileResults outputFileResults) {
        this.kind = 19;
        this.target = videoSavedListenerWrapper;
        this.argument = outputFileResults;
    }

    public CallbackRunnable(CameraRepository cameraRepository, CameraInternal cameraInternal) {
        this.kind = 20;
        this.target = cameraRepository;
        this.argument = cameraInternal;
    }

    public CallbackRunnable(PreviewView$1 previewView$1, SurfaceRequest surfaceRequest) {
        this.kind = 23;
        this.target = previewView$1;
        this.argument = surfaceRequest;
    }

    /**
     * Kinds 3 and 4 share a CameraCaptureCallback target and are told apart only by whether the
     * second value is a CameraCaptureResult or a CameraCaptureFailure.
     */
    public CallbackRunnable(CameraCaptureCallback cameraCaptureCallback, CameraCaptureResult cameraCaptureResult) {
        this.kind = 3;
        this.target = cameraCaptureCallback;
        this.argument = cameraCaptureResult;
    }

    public CallbackRunnable(CameraCaptureCallback cameraCaptureCallback, CameraCaptureFailure cameraCaptureFailure) {
        this.kind = 4;
        this.target = cameraCaptureCallback;
        this.argument = cameraCaptureFailure;
    }

    public CallbackRunnable(Camera2CameraControlImpl.CameraControlSessionCallback cameraControlSessionCallback, TotalCaptureResult totalCaptureResult) {
        this.kind = 5;
        this.target = cameraControlSessionCallback;
        this.argument = totalCaptureResult;
    }

    /**
     * Kinds 2 and 1 share a Camera2CameraControlImpl target: a CameraCaptureCallback selects 2 and
     * a List selects 1.
     */
    public CallbackRunnable(Camera2CameraControlImpl camera2CameraControlImpl, CameraCaptureCallback cameraCaptureCallback) {
        this.kind = 2;
        this.target = camera2CameraControlImpl;
        this.argument = cameraCaptureCallback;
    }

    /**
     * The List parameter is raw, so nothing here constrains its element types before run passes it
     * to Camera2CameraControlImpl.j.
     */
    public CallbackRunnable(Camera2CameraControlImpl camera2CameraControlImpl, List list) {
        this.kind = 1;
        this.target = camera2CameraControlImpl;
        this.argument = list;
    }

    public CallbackRunnable(TrustedWebActivityServiceConnectionPool trustedWebActivityServiceConnectionPool, Uri uri) {
        this.kind = 0;
        this.target = trustedWebActivityServiceConnectionPool;
        this.argument = uri;
    }

    public CallbackRunnable(SurfaceViewImplementation surfaceViewImplementation, SurfaceRequest surfaceRequest) {
        this.kind = 24;
        this.target = surfaceViewImplementation;
        this.argument = surfaceRequest;
    }

    public CallbackRunnable(TextureViewImplementation textureViewImplementation, SurfaceRequest surfaceRequest) {
        this.kind = 25;
        this.target = textureViewImplementation;
        this.argument = surfaceRequest;
    }

    public CallbackRunnable(ViewTransition viewTransition, View[] viewArr) {
        this.kind = 26;
        this.target = viewTransition;
        this.argument = viewArr;
    }

    /**
     * Kinds 28 and 27 both carry a Violation: a String target gives 28 and a
     * FragmentStrictMode.Policy gives 27.
     */
    public CallbackRunnable(String str, Violation violation) {
        this.kind = 28;
        this.target = str;
        this.argument = violation;
    }

    public CallbackRunnable(FragmentStrictMode.Policy policy, Violation violation) {
        this.kind = 27;
        this.target = policy;
        this.argument = violation;
    }

    /**
     * Kind 29 is the highest tag and the only one with no case of its own in run. It is served by
     * the default branch.
     */
    public CallbackRunnable(ArcGISRuntimeEnvironment.a_2 environmentHandler, ArcadeConsoleMessageEvent arcadeConsoleMessageEvent) {
        this.kind = 29;
        this.target = environmentHandler;
        this.argument = arcadeConsoleMessageEvent;
    }

    /**
     * Makes exactly one call and returns. Nothing records that it ran, so running the same object
     * twice repeats the call with the same two values.
     */
    @Override
    public final void run() {
        // Each case casts to exactly the types its constructor accepted, so objects built here
        // never throw ClassCastException in run. Renumbering a tag without moving its case would
        // break that.
        switch (this.kind) {
            case 0:
                TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool) this.target, (Uri) this.argument);
                return;
            case 1:
                Camera2CameraControlImpl.j((Camera2CameraControlImpl) this.target, (List) this.argument);
                return;
            case 2:
                Camera2CameraControlImpl.a((Camera2CameraControlImpl) this.target, (CameraCaptureCallback) this.argument);
                return;
            // Both CameraCaptureCallback kinds go through the nested CameraCaptureCallbackSet
            // class rather than the callback itself: a result goes to method a and a failure to
            // method c.
            case 3:
                Camera2CameraControlImpl.CameraCaptureCallbackSet.a((CameraCaptureCallback) this.target, (CameraCaptureResult) this.argument);
                return;
            case 4:
                Camera2CameraControlImpl.CameraCaptureCallbackSet.c((CameraCaptureCallback) this.target, (CameraCaptureFailure) this.argument);
                return;
            case 5:
                Camera2CameraControlImpl.CameraControlSessionCallback.a((Camera2CameraControlImpl.CameraControlSessionCallback) this.target, (TotalCaptureResult) this.argument);
                return;
            case 6:
                Camera2CameraImpl.d((SessionConfig.ErrorListener) this.target, (SessionConfig) this.argument);
                return;
            case 7:
                Camera2CameraImpl.b((Camera2CameraImpl) this.target, (CallbackToFutureAdapter.Completer) this.argument);
                return;
            case 8:
                Camera2CameraImpl.m((Surface) this.target, (SurfaceTexture) this.argument);
                return;
            case 9:
                FocusMeteringControl.d((FocusMeteringControl) this.target, (CallbackToFutureAdapter.Completer) this.argument);
                return;
            case 10:
                AndroidImageReaderProxy.b((AndroidImageReaderProxy) this.target, (ImageReaderProxy.OnImageAvailableListener) this.argument);
                return;
            case 11:
                ImageCapture.f((ImageCapture) this.target, (ImageCapture.OnImageCapturedCallback) this.argument);
                return;
            case 12:
                ImageCapture.ImageCaptureRequest.b((ImageCapture.ImageCaptureRequest) this.target, (ImageProxy) this.argument);
                return;
            // For example, new CallbackRunnable(saver, file) stores kind 13, so this case casts
            // target to ImageSaver and argument to File and calls ImageSaver.b(saver, file). With
            // a Uri instead, kind 14 calls ImageSaver.a.
            case 13:
                ImageSaver.b((ImageSaver) this.target, (File) this.argument);
                return;
            case 14:
                ImageSaver.a((ImageSaver) this.target, (Uri) this.argument);
                return;
            case 15:
                MetadataImageReader.b((MetadataImageReader) this.target, (ImageReaderProxy.OnImageAvailableListener) this.argument);
                return;
            // The provider, not a Preview instance, is passed first to the static Preview.b
            // together with the request.
            case 16:
                Preview.b((Preview.SurfaceProvider) this.target, (SurfaceRequest) this.argument);
                return;
            case 17:
                ProcessingImageReader$2.a((ProcessingImageReader$2) this.target, (ImageReaderProxy.OnImageAvailableListener) this.argument);
                return;
            case 18:
                VideoCapture.b((VideoCapture) this.target, (VideoCapture.OnVideoSavedCallback) this.argument);
                return;
            case 19:
                VideoCapture.VideoSavedListenerWrapper.b((VideoCapture.VideoSavedListenerWrapper) this.target, (VideoCapture.OutputFileResults) this.argument);
                return;
            case 20:
                CameraRepository.b((CameraRepository) this.target, (CameraInternal) this.argument);
                return;
            case 21:
                DeferrableSurface.a((DeferrableSurface) this.target, (String) this.argument);
                return;
            case 22:
                CameraController.c((CameraController) this.target, (CameraSelector) this.argument);
                return;
            case 23:
                PreviewView$1.c((PreviewView$1) this.target, (SurfaceRequest) this.argument);
                return;
            case 24:
                SurfaceViewImplementation.a((SurfaceViewImplementation) this.target, (SurfaceRequest) this.argument);
                return;
            case 25:
                TextureViewImplementation.b((TextureViewImplementation) this.target, (SurfaceRequest) this.argument);
                return;
            case 26:
                ViewTransition.a((ViewTransition) this.target, (View[]) this.argument);
                return;
            // Kinds 27 and 28 both end in FragmentStrictMode but in different methods: a for a
            // Policy target and b for a String target.
            case 27:
                FragmentStrictMode.a((FragmentStrictMode.Policy) this.target, (Violation) this.argument);
                return;
            case 28:
                FragmentStrictMode.b((String) this.target, (Violation) this.argument);
                return;
            // Reached only by kind 29. Every constructor sets a tag from 0 to 29 and tags 0 to 28
            // each have a case above, so no other value can arrive here.
            default:
                ArcGISRuntimeEnvironment.a_2.a((ArcGISRuntimeEnvironment.a_2) this.target, (ArcadeConsoleMessageEvent) this.argument);
                return;
        }
    }
}
