/*
 * Implements r8 once for fourteen ArcGIS Runtime types. Each constructor stores its target
 * together with a fixed mode from 0 to 13. a(CoreRequest) switches on that mode, casts the target
 * back, and passes it with the request to the matching class's static method. Adding a target type
 * means adding both a constructor with a new mode and a matching case, keeping the numbers in
 * step.
 */
package app.esri;

import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.r8;
import com.esri.arcgisruntime.symbology.ModelSceneSymbol;
import com.esri.arcgisruntime.symbology.SymbolStyle;
import com.esri.arcgisruntime.symbology.SymbolStyleSearchResult;
import com.esri.arcgisruntime.tasks.geocode.LocatorTask;
import com.esri.arcgisruntime.tasks.geodatabase.GeodatabaseSyncTask;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingDataFile;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingFeatures;
import com.esri.arcgisruntime.tasks.geoprocessing.GeoprocessingTask;
import com.esri.arcgisruntime.tasks.offlinemap.OfflineMapSyncTask;
import com.esri.arcgisruntime.tasks.offlinemap.OfflineMapTask;
import com.esri.arcgisruntime.tasks.offlinemap.PreplannedMapArea;
import com.esri.arcgisruntime.tasks.tilecache.ExportTileCacheTask;
import com.esri.arcgisruntime.tasks.vectortilecache.ExportVectorTilesTask;
import com.esri.arcgisruntime.utilitynetworks.UtilityNetwork;

public final class RequestDispatcher implements r8 {
    /**
     * Set only by the constructors, so it always lies between 0 and 13 and matches the class of
     * the stored target.
     */
    public final int mode;
    /**
     * Stored as Object so that one field fits every target type; a() restores the type according
     * to the mode.
     */
    public final Object target;

    /**
     * Each constructor pairs one target type with its own mode number. The overload chosen by the
     * argument's static type therefore decides which branch a() takes later.
     */
    public RequestDispatcher(ModelSceneSymbol modelSceneSymbol) {
        this.mode = 0;
        this.target = modelSceneSymbol;
    }

    public RequestDispatcher(SymbolStyle symbolStyle) {
        this.mode = 1;
        this.target = symbolStyle;
    }

    public RequestDispatcher(SymbolStyleSearchResult symbolStyleSearchResult) {
        this.mode = 2;
        this.target = symbolStyleSearchResult;
    }

    public RequestDispatcher(LocatorTask locatorTask) {
        this.mode = 3;
        this.target = locatorTask;
    }

    public RequestDispatcher(GeodatabaseSyncTask geodatabaseSyncTask) {
        this.mode = 4;
        this.target = geodatabaseSyncTask;
    }

    public RequestDispatcher(GeoprocessingDataFile geoprocessingDataFile) {
        this.mode = 5;
        this.target = geoprocessingDataFile;
    }

    public RequestDispatcher(GeoprocessingFeatures geoprocessingFeatures) {
        this.mode = 6;
        this.target = geoprocessingFeatures;
    }

    public RequestDispatcher(GeoprocessingTask geoprocessingTask) {
        this.mode = 7;
        this.target = geoprocessingTask;
    }

    public RequestDispatcher(OfflineMapSyncTask offlineMapSyncTask) {
        this.mode = 8;
        this.target = offlineMapSyncTask;
    }

    public RequestDispatcher(OfflineMapTask offlineMapTask) {
        this.mode = 9;
        this.target = offlineMapTask;
    }

    public RequestDispatcher(PreplannedMapArea preplannedMapArea) {
        this.mode = 10;
        this.target = preplannedMapArea;
    }

    public RequestDispatcher(ExportTileCacheTask exportTileCacheTask) {
        this.mode = 11;
        this.target = exportTileCacheTask;
    }

    public RequestDispatcher(ExportVectorTilesTask exportVectorTilesTask) {
        this.mode = 12;
        this.target = exportVectorTilesTask;
    }

    public RequestDispatcher(UtilityNetwork utilityNetwork) {
        this.mode = 13;
        this.target = utilityNetwork;
    }

    @Override
    public final void a(CoreRequest coreRequest) {
        // Every case returns right after its single call, so no case falls through to another.
        switch (this.mode) {
            case 0:
                ModelSceneSymbol.c((ModelSceneSymbol) this.target, coreRequest);
                return;
            case 1:
                SymbolStyle.a((SymbolStyle) this.target, coreRequest);
                return;
            case 2:
                SymbolStyleSearchResult.a((SymbolStyleSearchResult) this.target, coreRequest);
                return;
            case 3:
                LocatorTask.a((LocatorTask) this.target, coreRequest);
                return;
            case 4:
                GeodatabaseSyncTask.a((GeodatabaseSyncTask) this.target, coreRequest);
                return;
            case 5:
                GeoprocessingDataFile.a((GeoprocessingDataFile) this.target, coreRequest);
                return;
            case 6:
                GeoprocessingFeatures.a((GeoprocessingFeatures) this.target, coreRequest);
                return;
            case 7:
                GeoprocessingTask.a((GeoprocessingTask) this.target, coreRequest);
                return;
            case 8:
                OfflineMapSyncTask.a((OfflineMapSyncTask) this.target, coreRequest);
                return;
            case 9:
                OfflineMapTask.a((OfflineMapTask) this.target, coreRequest);
                return;
            case 10:
                PreplannedMapArea.a((PreplannedMapArea) this.target, coreRequest);
                return;
            case 11:
                ExportTileCacheTask.a((ExportTileCacheTask) this.target, coreRequest);
                return;
            // ExportVectorTilesTask is the only case that calls a static b; ModelSceneSymbol and
            // UtilityNetwork call c, and every other case calls a.
            case 12:
                ExportVectorTilesTask.b((ExportVectorTilesTask) this.target, coreRequest);
                return;
            // Reached only with mode 13, which only the UtilityNetwork constructor sets.
            default:
                UtilityNetwork.c((UtilityNetwork) this.target, coreRequest);
                return;
        }
    }
}
