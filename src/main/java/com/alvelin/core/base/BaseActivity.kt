package com.alvelin.core.base

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.Utils
import com.github.nukc.stateview.StateView
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.alvelin.core.App
import com.alvelin.core.R

/**
 * Activity基类
 */
abstract class BaseActivity<V : ViewDataBinding, VM : ViewModel> : AppCompatActivity() {

    lateinit var binding: V
    lateinit var loadingView: StateView

    // A loading dialog over the whole screen, for work the user waits on.
    lateinit var loadingDialog: LoadingPopupView

    @JvmField
    var viewModelProvider: ViewModelProvider? = null

    @JvmField
    var viewModel: VM? = null

    open val viewModelProvider3: ViewModelProvider
        get() = (applicationContext as App).getActivityViewModelProvider(this)

    /**
     * Resources are rescaled on every fetch to a design 1080 px wide (portrait) or 1920 px high:
     * with a 1080 px wide portrait screen xdpi becomes 1080 * 72 / 1080 = 72, and with 720 px 48.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        // Orientation is read from the application's resources rather than this activity's, so
        // both go through the same check.
        if (Utils.getApp().resources.configuration.orientation
            == Configuration.ORIENTATION_PORTRAIT
        ) {
            AdaptScreenUtils.adaptWidth(resources, 1080)
        } else {
            AdaptScreenUtils.adaptHeight(resources, 1920)
        }
        return resources
    }

    //设置状态栏和导航栏颜色
    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .fitsSystemWindows(true)
            .autoDarkModeEnable(true)
            .init()

    }

    open fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning false skips all setup below, so binding and loadingView stay unset and reading
        // them throws UninitializedPropertyAccessException.
        if (!checkAppStatus()) {
            return
        }
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this

        // This must follow setContentView, because the state views are injected into the content
        // view that the binding has just filled.
        loadingView = StateView.inject(window.decorView.findViewById<View>(android.R.id.content))
        loadingView.setLoadingResource(R.layout.common_loading_layout)
        loadingView.setEmptyResource(R.layout.common_empty_layout)
        loadingDialog = XPopup.Builder(this).asLoading()

        //创建viewModel
        @Suppress("UNCHECKED_CAST")
        viewModel = (createViewModel() ?: initViewModel()) as VM?
        //加载数据：the screens build in initData (adapters, the intent's beans) what initView reads
        initData()
        loadData()
        setupViews()
        //初始化view
        initView()
        initViews()
        fillViews()
        showDetail()
        initListener()
        observeData()
        //设置状态栏
        initStatusBar()
        //强制竖屏
        if (Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        requestInitData()
    }

    //返回false时跳过初始化
    open fun checkAppStatus(): Boolean {
        return true
    }

    open fun createViewModel(): ViewModel? {
        return null
    }

    open fun initViewModel(): ViewModel? {
        return null
    }

    // Status bar of this screen; screens that style it override this or initImmersionBar.
    open fun initStatusBar() {
        initImmersionBar()
    }

    // View models that live as long as the application, shared by every screen.
    fun getAppViewModelProvider(): ViewModelProvider {
        return (applicationContext as App).getAppViewModelProvider()
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
    }

    abstract fun getLayoutId(): Int

    //初始化view
    open fun initView() {
    }

    // Click and input listeners, set once the data is in place.
    open fun initListener() {
    }

    // Observers of the view models, registered last.
    open fun observeData() {
    }

    // Screens name their steps differently: loadData and setupViews load what the views show
    // (run with initData), fillViews and showDetail fill the views (run with initView).
    open fun loadData() {
    }

    open fun setupViews() {
    }

    open fun fillViews() {
    }

    open fun showDetail() {
    }

    // Views set up from what initData loaded (the name some screens use for initView).
    open fun initViews() {
    }

    // Requests the data the screen starts with, after the views are set up.
    open fun requestInitData() {
    }

    //初始化数据
    open fun initData() {
    }

}
