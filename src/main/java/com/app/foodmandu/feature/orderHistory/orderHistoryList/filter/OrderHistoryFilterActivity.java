/*
 * Shows a screen for filtering order history by previously ordered vendors and by a start and end
 * date. onCreate binds the views, sets up the toolbar and list, and asks OrderHistoryHttpService
 * for the vendor list, which comes back through setVendorHistoryList; pull-to-refresh repeats that
 * request. The two date fields open DatePickerDialog instances tagged start_date_picker and
 * end_date_picker. onDateSet uses that tag to choose which field to fill and checks the new range
 * with isValidDateRange before accepting it.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryList.filter;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.foodmandu.GodFatherActivity;
import com.app.foodmandu.R;
import com.app.foodmandu.feature.analytics.FirebaseAnalyticsHelper;
import com.app.foodmandu.feature.http.OrderHistoryHttpService;
import com.app.foodmandu.model.listener.VendorNameHistoryListener;
import com.app.foodmandu.util.DatePickerDialog;
import com.app.foodmandu.util.Util;
import com.app.foodmandu.util.customView.HorizontalDividerItemDecoration;
import com.app.foodmandu.util.progresswheel.LoadProgressWheel;
import com.app.foodmandu.util.routes.Routes;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderHistoryFilterActivity extends GodFatherActivity implements VendorNameHistoryListener, SwipeRefreshLayout.OnRefreshListener,
    DatePickerDialog.OnDateSetListener {
  @BindView(R.id.recylerView) RecyclerView recyclerView;
  @BindView(R.id.refresh) SwipeRefreshLayout swipeToRefresh;
  @BindView(R.id.txt_empty) TextView txtEmpty;
  @BindView(R.id.txt_done) TextView txtDone;
  @BindView(R.id.txt_start_date) TextView startDate;
  @BindView(R.id.txt_end_date) TextView endDate;
  public OrderHistoryHttpService httpService;
  public LoadProgressWheel progressWheel;
  /**
   * Created lazily on the first onResume and reused on later ones.
   */
  public FirebaseAnalyticsHelper analyticsHelper;

  /**
   * A range is valid when either side is empty, or when both parse as MM/dd/yyyy and start is not
   * after end; a same-day range passes, a start one day before the end passes, a start one day
   * after fails, and an unparseable side returns false after logging.
   */
  public static boolean isValidDateRange(String start, String end) {
    if (!start.isEmpty() && !end.isEmpty()) {
      // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls
      // over into the next year instead of failing to parse.
      DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
      try {
        Date startDate = dateFormat.parse(start);
        Date endDate = dateFormat.parse(end);
        if (startDate.compareTo(endDate) == 0) return true;
        else if (startDate.compareTo(endDate) < 0) {
          return true;
        } else return false;

      } catch (ParseException e) {
        e.printStackTrace();
      }
    } else {
      return true;
    }
    // Reached only after a ParseException.
    return false;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_previous_order);
    ButterKnife.bind(this);

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().r(true);
      getSupportActionBar().w();
      if (toolbar.getNavigationIcon() != null) {
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.home_color_primary), PorterDuff.Mode.SRC_ATOP);
      }
    }
    progressWheel = new LoadProgressWheel(swipeToRefresh, this);
    swipeToRefresh.setOnRefreshListener(this);

    progressWheel = new LoadProgressWheel(swipeToRefresh, this);

    httpService = new OrderHistoryHttpService(this);

    LinearLayoutManager lmm = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(lmm);
    recyclerView.i(new HorizontalDividerItemDecoration(this));
    // The activity is passed as both context and VendorNameHistoryListener, so the result arrives
    // in setVendorHistoryList.
    httpService.fetchPreviouslyOrderedVendors(this, this);
  }

  @Override public void onResume() {
    super.onResume();
    if (analyticsHelper == null) {
      analyticsHelper = new FirebaseAnalyticsHelper(this);
    }
    analyticsHelper.logScreenView("Order Filter");
  }

  @Override public void onRefresh() {
    // The wheel is shown before refetching; the result again lands in setVendorHistoryList.
    progressWheel.show();
    httpService.fetchPreviouslyOrderedVendors(this, this);
  }

  @Override public void finish() {
    super.finish();
    // Applied after finish, so leaving the screen slides it out to the right.
    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
  }

  @Override public void onServiceUnavailable(String body) {
    Routes.showServiceUnavailable(this, body);
  }

  @Override public void setVendorHistoryList(List list, int statusCode, String e) {
    if (statusCode == 200) {
      if (list != null && list.size() > 1) {
        throw new NullPointerException();
      } else {
        // Reached for a null list or one with at most one entry: the empty text replaces the list
        // and Done is hidden.
        txtEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        txtDone.setVisibility(View.GONE);
      }
    } else {
      // Any status other than 200 shows the message passed in as e.
      Util.showError(this, e);
    }
  }

  @OnClick({ R.id.txt_done })
  public void onDoneClicked(View view) {
    if (!swipeToRefresh.c) {
      getIntent();
      throw new NullPointerException();
    } else {
      Util.showToast(this, "Please wait while fetching!!");
    }
  }

  @OnClick({ R.id.txt_start_date, R.id.txt_end_date })
  public void onClick(View view) {
    // Both pickers open on today's date and allow only this year and next year.
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    DatePickerDialog datePickerDialog = null;
    switch (view.getId()) {
      case R.id.txt_end_date:
        datePickerDialog = DatePickerDialog.newInstance(this, year, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setYearRange(year, year + 1);
        // This tag is what onDateSet later reads to decide which field the picked date belongs to.
        datePickerDialog.h4(getSupportFragmentManager(), "end_date_picker");
        break;
      case R.id.txt_start_date:
        datePickerDialog = DatePickerDialog.newInstance(this, year, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setYearRange(year, year + 1);
        datePickerDialog.h4(getSupportFragmentManager(), "start_date_picker");
        break;
    }
  }

  @Override public boolean onOptionsItemSelected(android.view.MenuItem item) {

    // Respond to the action bar's Up/Home button
    int id = item.getItemId();

    switch (id) {

      case android.R.id.home:
        // Up in the toolbar behaves like back, which ends in finish and its slide animation.
        onBackPressed();
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
    dialog.b4(false, false);
    // monthOfYear is zero-based, hence the +1; month and day are zero-padded so the text matches
    // the MM/dd/yyyy pattern isValidDateRange parses, for example month 2 and day 5 give 03/05/
    // followed by the year.
    String date = String.format(Locale.ENGLISH, "%02d", monthOfYear + 1) + "/" + String.format(Locale.ENGLISH, "%02d", dayOfMonth) + "/" + year;
    if (dialog.getTag().equalsIgnoreCase("start_date_picker")) {
      // The new start is checked against the current end text, which may still be empty and then
      // always passes.
      if (isValidDateRange(date, endDate.getText().toString())) {
        startDate.setText(date);
      } else {
        // On a rejected pick the field is cleared and the same picker is shown again under the
        // same tag, so the user must choose again.
        Util.showToast(this, "Start date cannot come after end date");
        startDate.setText("");
        dialog.h4(getSupportFragmentManager(), "start_date_picker");
      }
    } else if (dialog.getTag().equalsIgnoreCase("end_date_picker")) {
      // Mirrors the start case: the new end is checked against the current start text.
      if (isValidDateRange(startDate.getText().toString(), date)) {
        endDate.setText(date);
      } else {
        Util.showToast(this, "Start date cannot come after end date");
        endDate.setText("");
        dialog.h4(getSupportFragmentManager(), "end_date_picker");
      }
    }
  }
}
