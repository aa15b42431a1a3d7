/*
 * Base fragment that inflates a data-binding layout, lays loading and empty views over it, and
 * then builds the view model and runs the setup hooks. onAttach stores the host activity.
 * onCreateView inflates getLayoutId() with the view lifecycle as the binding's owner and injects
 * the StateView. onViewCreated then calls createViewModel, initView and initData in that order, so
 * the hooks can already use binding, stateView and viewModel.
 */
package com.alvelin.core.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alvelin.core.R
import com.github.nukc.stateview.StateView

/**
 * Fragment基类
 */
abstract class BaseFragment<V : ViewDataBinding, VM : ViewModel> : Fragment() {

    lateinit var binding: V
    lateinit var stateView: StateView

    // The hosting activity, set in onAttach.
    @JvmField
    var activity: FragmentActivity? = null

    @JvmField
    var viewModelProvider: ViewModelProvider? = null

    @JvmField
    var viewModel: VM? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Ties LiveData observed by the layout to the view's lifecycle rather than the fragment's,
        // so updates stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // Loading and empty states over the fragment's views, as in BaseActivity; injected while
        // the root has no parent yet, so it goes into the root.
        stateView = StateView.inject(binding.root)
        stateView.setLoadingResource(R.layout.common_loading_layout)
        stateView.setEmptyResource(R.layout.common_empty_layout)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //创建viewModel
        viewModel = createViewModel()
        //初始化view
        initView()
        //加载数据
        initData()
    }

    /**
     * Returns null by default, which leaves viewModel null. Subclasses override it to fill the
     * field before initView runs.
     */
    open fun createViewModel(): VM? {
        return null
    }

    abstract fun getLayoutId(): Int

    //初始化view
    open fun initView() {
    }

    //初始化数据
    open fun initData() {
    }
}
