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
import com.alvelin.core.App
import com.alvelin.core.R

/**
 * Activity基类
 */
abstract class BaseActivity<V : ViewDataBinding, VM : ViewModel> : AppCompatActivity() {

    lateinit var binding: V
    lateinit var stateView: StateView

    @JvmField
    var viewModelProvider: ViewModelProvider? = null

    @JvmField
    var viewModel: VM? = null

    open val viewModelProvider3: ViewModelProvider
        get() = (applicationContext as App).getActivityViewModelProvider(this)

    /**
     * Resources are rescaled on every fetch. With a 1080 px wide portrait screen the value passed
     * is 1080 * 72 / 1080 = 72, and with 720 px it is 48.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        // Orientation is read from the application's resources rather than this activity's, so
        // both go through the same check.
        if (Utils.getApp().resources.configuration.orientation
            == Configuration.ORIENTATION_PORTRAIT
        ) {
            AdaptScreenUtils.a(resources, resources.displayMetrics.widthPixels * 72f / 1080)
        } else {
            AdaptScreenUtils.a(
                resources,
                resources.displayMetrics.heightPixels * 72f / 1920
            )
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
        // Returning false skips all setup below, so binding and stateView stay unset and reading
        // them throws UninitializedPropertyAccessException.
        if (!shouldInitialize()) {
            return
        }
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this

        // This must follow setContentView, because the state views are injected into the content
        // view that the binding has just filled.
        stateView = StateView.inject(window.decorView.findViewById<View>(android.R.id.content))
        stateView.setLoadingResource(R.layout.common_loading_layout)
        stateView.setEmptyResource(R.layout.common_empty_layout)

        //创建viewModel
        viewModel = createViewModel()
        //初始化view
        initView()
        //设置状态栏
        initImmersionBar()
        //强制竖屏
        if (Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        //加载数据
        initData()
    }

    //返回false时跳过初始化
    open fun shouldInitialize(): Boolean {
        return true
    }

    open fun createViewModel(): VM? {
        return null
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
    }

    abstract fun getLayoutId(): Int

    //初始化view
    abstract fun initView()

    //初始化数据
    abstract fun initData()

}
