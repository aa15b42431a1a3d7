/*
 * Holds the plot directory list that the directory callbacks replace or extend and then republish
 * to observers.
 */
package com.dravator.map.page.viewmodel;

import com.dravator.map.base.BaseViewModel;
import com.dravator.map.page.api.plot.GetPlotDirApi;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import java.util.List;

public class DrawViewModel extends BaseViewModel {
    public UnPeekLiveData<List<GetPlotDirApi.DirData>> plotDirs = new UnPeekLiveData<>();
}
