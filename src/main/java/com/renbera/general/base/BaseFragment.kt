/*
 * Sets up a fragment in lifecycle order: injection in onAttach, then the view model in onCreate,
 * then the inflated layout and its reflected binding in onCreateView, with each step relying on
 * the field set by the step before.
 */
package com.renbera.general.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * A fragment injected through its activity's Android injector. With [activityViewModel] its view
 * model is the activity's, otherwise its own; both come from the injected factory.
 */
abstract class BaseFragment<VM : ViewModel, B : Any>(private val activityViewModel: Boolean) : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: VM

    lateinit var binding: B

    abstract fun getViewModelType(): Class<out VM>

    abstract fun getLayoutRes(): Int

    abstract fun setViewModelType(viewModelType: Class<out VM>)

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the activity as owner, every fragment of that activity that asks for this type gets
        // the same instance.
        val owner = if (activityViewModel) requireActivity() else this
        viewModel = ViewModelProvider(owner, viewModelFactory)[getViewModelType()]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutRes(), container, false)
        // bind reads B from this class's direct superclass, so a concrete fragment must extend
        // BaseFragment directly, with a binding class as B.
        binding = BaseActivity.bind(this, view)
        return view
    }
}
