/*
 * Shows a pre-chat form in a RecyclerView and hands the result to a parent Listener. In department
 * mode the rows are the header-like items from the memory repository; otherwise they are the view
 * model's form items, and in both cases a title row and a button row are added around them. The
 * validator holds the rows, the chosen department id and the entered values, and it calls back
 * into this fragment with the outcome. Departments are loaded in onViewCreated and arrive through
 * an observer; if the picker is asked for before any have arrived, pendingDepartmentPicker holds
 * the request until the observer fills the list.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.synevik.library.R
import com.synevik.library.base.BaseFragment
import com.synevik.library.core.SyneVik
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.databinding.FragmentHcDorveNoBinding
import com.synevik.library.ui.models.departments.DepartmentItem
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.DorveNoFormAdapter
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.helpers.DorveNoValidatorHelper
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.DorveNoItem
import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem
import com.synevik.library.utils.extensions.hideKeyboard
import com.synevik.library.utils.extensions.sendEvent
import com.synevik.library.utils.logger.SyneVikLogger
import com.synevik.library.utils.views.divider.MarginItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

class HcDorveNoFragment : BaseFragment(), DorveNoFormAdapter.Listener,
    DorveNoValidatorHelper.Listener {

    /**
     * Read from the arguments in onCreate; it picks the row source in setUpViews and the callback
     * used in onValidationSucceeded.
     */
    private var hasDepartments = false
    /**
     * Set only when showDepartmentPicker finds no departments; the departments observer clears it
     * and reopens the picker once data arrives.
     */
    private var pendingDepartmentPicker = false

    private val viewModel by viewModel<HCDorveNoViewModel>()
    /**
     * Source list for the picker, rebuilt on each departments emission and possibly led by a "no
     * department" entry.
     */
    private val departments = arrayListOf<DepartmentItem>()

    private var _binding: FragmentHcDorveNoBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * Its listener is set to this fragment in onViewCreated, so validation results reach
     * onValidationFailed and onValidationSucceeded.
     */
    val validator: DorveNoValidatorHelper = DorveNoValidatorHelper()

    var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? Listener)?.let {
            listener = it
        }
        context.hideKeyboard()
        context.sendEvent(SyneVik.Event.SCREEN_OPENED, SyneVik.Screen.PRE_CHAT_FORM)
    }

    override fun onDetach() {
        context.sendEvent(SyneVik.Event.SCREEN_CLOSED, SyneVik.Screen.PRE_CHAT_FORM)
        super.onDetach()
        // Cleared after detaching so that no later validation result reaches the former parent.
        listener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both give false.
        hasDepartments = arguments?.getBoolean(PARAM_DEPARTMENTS, false) == true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHcDorveNoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun setUpViews() {
        with(binding.recyclerView) {
            setHasFixedSize(true)
            adapter = DorveNoFormAdapter(context, this@HcDorveNoFragment)
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(MarginItemDecoration(adapter as DorveNoFormAdapter, false, false))
        }

        if (hasDepartments) {
            // Keeps only DorveNoItem entries whose type is header-like, copied into an ArrayList
            // for setData.
            validator.setData(viewModel.repository.memoryRepository.getVisibleItems().filterIsInstance<DorveNoItem>().filter {
                    it.type.isHeaderLike
                }
                .toCollection(ArrayList<DorveNoItem>())
            )
        } else {
            validator.items = viewModel.dorveNo.items
        }
        // Null items become an empty list, and only the title and button rows are shown.
        submitList(validator.items)
    }

    override fun prepareView() {
        viewModel.departments.observe(viewLifecycleOwner) {
            with(departments) {
                clear()

                // Copies the emitted list, so inserting at index 0 leaves the observed data
                // untouched.
                val allContacts = arrayListOf<DepartmentItem>().apply {
                    addAll(it)
                }

                // When the form is optional, a "no departments" entry with id -1 comes first;
                // picking it stores departmentId "-1".
                if (viewModel.dorveNo.isRequired.not()) {
                    allContacts.add(
                        0, DepartmentItem(
                            FIELD_NONE_DEPARTMENT, getString(
                                R.string.hc_departments_no_departments
                            )
                        )
                    )
                }

                addAll(allContacts)
            }

            // Reopens the picker that was deferred while the list was empty.
            if (pendingDepartmentPicker) {
                pendingDepartmentPicker = false
                showDepartmentPicker()
            }
        }
    }

    override fun setUpObservers() {
        // The color key is optional; if it is absent, the background is left unchanged.
        themeController.colorDelegate.colors["dorveNoTheme.backgroundColor"]?.let {
            binding.recyclerView.setBackgroundColor(it)
        }
        with(binding.recyclerView.adapter as DorveNoFormAdapter) {
            theme = themeController.theme
            // A full rebind, because the theme applies to every row.
            notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Results come back through the departments observer set up in prepareView.
        viewModel.loadDepartments()

        validator.listener = this
    }

    override fun onValidationFailed(
        type: com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.DorveNoItem.Type,
        reason: DorveNoValidatorHelper.FailedReason
    ) {
        when (type) {
            // A failed department check opens the picker straight away, so the user can choose a
            // department.
            DorveNoItem.Type.DEPARTMENT_PICKER -> showDepartmentPicker()
            DorveNoItem.Type.GDPR_CHECKBOX -> {
                val adapter = binding.recyclerView.adapter as DorveNoFormAdapter
                val index =
                    adapter.items.indexOfFirst { item -> item.type == DorveNoItem.Type.GDPR_CHECKBOX }
                if (index >= 0) {
                    // The default Payload rebinds only the GDPR row; the index guard skips this
                    // when no such row exists.
                    adapter.notifyItemChanged(index, DorveNoFormAdapter.Payload())
                }
            }
            else -> {
            }
        }
    }

    override fun onValidationSucceeded() {
        if (hasDepartments) {
            // departmentId stays null if no department was ever picked.
            listener?.onDepartmentSubmitted(validator.departmentId)
        } else {
            listener?.let { callback ->
                // Known contact fields go to the user itself, everything else becomes custom data
                val data = validator.fieldValues
                val name = data["name"] as String?
                data.remove("name")
                val email = data["email"] as String?
                data.remove("email")
                val phone = data["phone"] as String?
                data.remove("phone")
                val company = data["company"] as String?
                data.remove("company")

                // Whatever keys remain after the four removals become custom data.
                val customData = HashMap<String, Any?>()
                for (key in data.keys) {
                    customData[key] = data[key]
                }

                val builder = HCUser.Builder()
                // Only non-null contact fields are set on the builder.
                if (name != null) {
                    builder.withName(name)
                }
                if (email != null) {
                    builder.withEmail(email)
                }
                if (phone != null) {
                    builder.withPhone(phone)
                }
                if (company != null) {
                    builder.withCompany(company)
                }
                builder.withCustomData(customData)

                callback.onUserSubmitted(builder.build(), validator.departmentId)
            }
        }
    }

    fun showDepartmentPicker() {
        // Returns quietly when the fragment is not attached.
        val context = context ?: return

        // With no departments yet, the request is logged and marked pending, the picker row is
        // updated with true, and the picker opens later from the observer.
        if (departments.isEmpty()) {
            SyneVikLogger.log("HCLog", "Departments list is empty")
            pendingDepartmentPicker = true
            (binding.recyclerView.adapter as DorveNoFormAdapter).updateDepartmentPicker(true)
            return
        } else {
            (binding.recyclerView.adapter as DorveNoFormAdapter).updateDepartmentPicker(false)
        }

        // Each department id becomes the menu item id, so onActionSelected can map it back.
        val list = departments.map {
            BottomMenuDataItem.create(
                it.id,
                text = it.name
            )
        }
        val menu = BottomMenuController.Menu.Builder().apply {
            subtitle = context.getString(R.string.hc_departments_header)
            setMenuList(list)
        }.build()

        val theme = themeController.theme

        val typeface = ResourcesCompat.getFont(context, R.font.hc_regular)
        val summaryTypeface = ResourcesCompat.getFont(context, R.font.hc_regular)
        val nameTypeface = ResourcesCompat.getFont(context, R.font.hc_medium)

        // With a custom main color, icons take the themed menu background color; otherwise they
        // take the theme's menu icon color.
        val iconColor = if (theme.usesCustomMainColor()) {
            themeController.themeColor(theme.messageArea.messageMenuBackgroundColor)
        } else {
            theme.messageArea.messageMenuIconColor
        }

        BottomMenuController(BottomMenuController.Builder(context).apply {
            this.menu = menu
            titleColor = theme.messageArea.messageMenuSummaryTextColor
            textColor = theme.messageArea.messageMenuTextColor
            this.iconColor = iconColor
            backgroundColor = theme.messageArea.messageMenuBackgroundColor
            defaultTypeface = typeface
            titleTypeface = nameTypeface
            subtitleTypeface = summaryTypeface
            listener = object : BottomMenuController.Listener() {
                override fun onActionSelected(id: Int, action: BottomMenuDataItem.Action) {
                    // The id is stored before the name lookup, so an id missing from departments
                    // is still kept while the row is not refreshed.
                    validator.departmentId = id.toString()
                    val departmentName = departments.firstOrNull {
                        it.id == id
                    }?.name ?: return

                    val adapter = binding.recyclerView.adapter as DorveNoFormAdapter
                    val index =
                        adapter.items.indexOfFirst { item -> item.type == DorveNoItem.Type.DEPARTMENT_PICKER }
                    // No picker row means there is nothing to relabel.
                    if (index < 0) return

                    adapter.notifyItemChanged(
                        index,
                        DorveNoFormAdapter.Payload(text = departmentName)
                    )
                }
            }
        }).show()
    }

    private fun submitList(items: List<DorveNoItem>?) {
        val list = items ?: emptyList<DorveNoItem>()
        with(binding.recyclerView.adapter as DorveNoFormAdapter) {
            val arrayList = arrayListOf<DorveNoItem>()

            with(arrayList) {
                // The title always comes first and the button last; the picker and GDPR rows are
                // found by type, not by position.
                add(DorveNoItem(DorveNoItem.Type.TITLE, false))
                addAll(list)
                add(DorveNoItem(DorveNoItem.Type.BUTTON, false))
            }

            this.items.clear()
            this.items.addAll(arrayList)

            notifyDataSetChanged()
        }
    }

    interface Listener {
        fun onUserSubmitted(user: HCUser, departmentId: String?)
        fun onInputChanged(value: String)
        fun onDepartmentSubmitted(departmentId: String?)
    }

    private companion object {
        const val PARAM_DEPARTMENTS = "departments"

        /**
         * Int id of the optional "no department" entry, so it never needs a real department id.
         */
        const val FIELD_NONE_DEPARTMENT = -1
    }
}
