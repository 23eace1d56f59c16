/*
 * Lets the user pick a start and an end date-time in one dialog. newInstance packs both times and
 * the side to edit into the arguments, and onCreate unpacks them into two mutable CustomDate
 * objects. onCreateView wires the views and ends with edit. The current edit side decides which of
 * startDate or endDate receives day clicks and the hour and minute wheels, and each change redraws
 * both buttons through showButtons. The three-card ViewPager starts at page 500 and moves a reused
 * card one month per page. Finish turns both dates back into milliseconds for the listener and
 * then dismisses.
 */
package com.cydalin.ui.view.customcalendarview;

import com.cydalin.spotmauasfsdrsijh.R;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydalin.ui.view.customcalendarview.calendar.adapter.ViewArrayPagerAdapter;
import com.cydalin.ui.view.customcalendarview.calendar.bean.CustomDate;
import com.cydalin.ui.view.customcalendarview.calendar.util.DateUtils2;
import com.cydalin.ui.view.customcalendarview.calendar.view.CalendarCard;
import com.cydalin.ui.view.customcalendarview.calendar.view.DateClickListener;

import java.util.ArrayList;

/**
 * Picks a start and an end time: a month calendar for the day and two wheels for hour and
 * minute. Finish reports both as milliseconds; an end before the start is moved to the start.
 */
public class CalendarDialog extends DialogFragment implements DateClickListener {

    /**
     * Pager position that edit resets to each time. A swipe to a higher position means a later
     * month and a lower one an earlier month, as decided in onPageSelected.
     */
    private static final int START_PAGE = 500;

    /**
     * Read from the arguments in onCreate and only used there to build startDate and endDate.
     * finishRange recomputes the result from the dates, not from these fields.
     */
    private long startMillis;
    private long endMillis;
    /** Which of the two times the calendar and wheels edit. */
    private boolean editingStart;
    /**
     * Edited in place by day clicks and the two wheels through editedDate, so they always hold the
     * latest choice for each side.
     */
    private CustomDate startDate;
    private CustomDate endDate;

    /**
     * Not kept in the arguments, so after the system recreates the dialog it is null unless set
     * again. finishRange then only dismisses.
     */
    private OnDateRangeChangeListener rangeListener;
    private ViewPager dayPager;
    private ViewArrayPagerAdapter<CalendarCard> pagerAdapter;
    /**
     * Last selected pager position. onPageSelected compares the new position with it to tell a
     * forward move from a backward one.
     */
    private int currentPage = START_PAGE;
    /**
     * Only meaningful inside onPageSelected, which sets it, acts on it and resets it to NO_SILDE.
     */
    private SlideDirection direction = SlideDirection.NO_SILDE;
    private TextView monthText;
    private Button startButton;
    private Button endButton;
    private CustomNumberPickerView hourPicker;
    private CustomNumberPickerView minPicker;

    /**
     * The keys "start", "end" and "edit_start" are the ones onCreate reads back. Putting them in
     * the arguments bundle lets a DialogFragment recreated by the system receive them again.
     */
    public static CalendarDialog newInstance(long startMillis, long endMillis, boolean editStart) {
        CalendarDialog dialog = new CalendarDialog();
        Bundle args = new Bundle();
        args.putLong("start", startMillis);
        args.putLong("end", endMillis);
        args.putBoolean("edit_start", editStart);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnRangeChangeListener(OnDateRangeChangeListener listener) {
        this.rangeListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // getArguments is assumed non-null, so the dialog has to be created through newInstance.
        startMillis = args.getLong("start");
        endMillis = args.getLong("end");
        editingStart = args.getBoolean("edit_start");
        startDate = toDate(startMillis);
        endDate = toDate(endMillis);
    }

    /**
     * Falls back to a new CustomDate when DateUtils2 cannot turn the milliseconds into a date.
     */
    private static CustomDate toDate(long millis) {
        CustomDate date = DateUtils2.millisToDate(millis);
        return date != null ? date : new CustomDate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_custom_calendar, container, false);
        monthText = (TextView) view.findViewById(R.id.tv_calendar_date);
        startButton = (Button) view.findViewById(R.id.btn_calendar_start_time);
        endButton = (Button) view.findViewById(R.id.btn_calendar_end_time);
        hourPicker = (CustomNumberPickerView) view.findViewById(R.id.cnv_calendar_hour);
        minPicker = (CustomNumberPickerView) view.findViewById(R.id.cnv_calendar_min);
        dayPager = (ViewPager) view.findViewById(R.id.vp_calendar_day);

        // Fills the week header with one label per entry of DateUtils2.weekNames, each with width
        // 0 and weight 1 so the labels share the row equally.
        LinearLayout weekRow = (LinearLayout) view.findViewById(R.id.ll_calendar_week);
        for (String name : DateUtils2.weekNames) {
            TextView dayName = new TextView(getActivity());
            dayName.setText(name);
            dayName.setGravity(Gravity.CENTER);
            weekRow.addView(dayName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        view.findViewById(R.id.tv_calendar_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_calendar_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishRange();
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit(true);
            }
        });
        endButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit(false);
            }
        });
        view.findViewById(R.id.iv_calendar_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows move the pager by one page, which fires onPageSelected exactly like a
                // swipe, so the card also changes month.
                dayPager.setCurrentItem(dayPager.getCurrentItem() + 1);
            }
        });
        view.findViewById(R.id.iv_calendar_last).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayPager.setCurrentItem(dayPager.getCurrentItem() - 1);
            }
        });

        hourPicker.setOnSelectListener(new OnPickerSelectListener() {
            @Override
            public void onSelect(String text) {
                // The wheel items are zero-padded strings from numbers, so "07" parses to 7. The
                // value goes into whichever date is being edited.
                editedDate().hour = Integer.parseInt(text);
                showButtons();
            }
        });
        minPicker.setOnSelectListener(new OnPickerSelectListener() {
            @Override
            public void onSelect(String text) {
                editedDate().min = Integer.parseInt(text);
                showButtons();
            }
        });
        dayPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: a move from 500 to 501 gives RIGHT, and the card at 501 % 3 = 0 is told
                // nextMonth. Selecting the same position gives NO_SILDE and leaves the month
                // alone.
                direction = position > currentPage ? SlideDirection.RIGHT
                        : position < currentPage ? SlideDirection.LEFT : SlideDirection.NO_SILDE;
                currentPage = position;
                // Only three CalendarCard objects exist, so positions map onto them cyclically.
                // For example, 500 % 3 = 2 and 499 % 3 = 1.
                CalendarCard card = pagerAdapter.getViews()[position % pagerAdapter.getViews().length];
                if (direction == SlideDirection.RIGHT) {
                    card.nextMonth();
                } else if (direction == SlideDirection.LEFT) {
                    card.previousMonth();
                }
                direction = SlideDirection.NO_SILDE;
            }
        });
        // Runs last because edit uses the buttons, wheels and pager found above.
        edit(editingStart);
        return view;
    }

    /**
     * Returns the live object rather than a copy, so assigning through it changes startDate or
     * endDate directly.
     */
    final CustomDate editedDate() {
        return editingStart ? startDate : endDate;
    }

    /** Shows the calendar and wheels for the start or the end time. */
    final void edit(boolean start) {
        // Switches the edit side and highlights the matching button before the calendar and wheels
        // are rebuilt from that side's date.
        editingStart = start;
        startButton.setSelected(start);
        endButton.setSelected(!start);
        CustomDate date = editedDate();
        long millis = DateUtils2.dateToMillis(date);
        // Three fresh cards are built around the edited date each time, so the calendar opens on
        // that date's month rather than on a month left from the other side.
        CalendarCard[] cards = new CalendarCard[3];
        for (int i = 0; i < cards.length; i++) {
            cards[i] = new CalendarCard(getActivity(), millis, this);
        }
        pagerAdapter = new ViewArrayPagerAdapter<CalendarCard>(cards);
        // Resets currentPage before setCurrentItem(START_PAGE). Any onPageSelected fired by that
        // call then sees an equal position and moves no card a month.
        currentPage = START_PAGE;
        dayPager.setAdapter(pagerAdapter);
        dayPager.setCurrentItem(START_PAGE);
        // Offers hours 00 to 23 and minutes 00 to 59, and passes the edited date's hour and minute
        // as the values to show.
        hourPicker.setItems(numbers(24), date.hour);
        minPicker.setItems(numbers(60), date.min);
        showButtons();
    }

    /**
     * Builds two-digit labels from 0 up to count - 1. For example, count 24 gives "00", "01" up to
     * "23".
     */
    private static ArrayList<String> numbers(int count) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    final void showButtons() {
        startButton.setText(format(startDate));
        endButton.setText(format(endDate));
    }

    private static String format(CustomDate d) {
        // Pads every field: hour 9 and minute 5 print as "09:05", and a four-digit year comes
        // first.
        return String.format("%04d-%02d-%02d %02d:%02d", d.year, d.month, d.day, d.hour, d.min);
    }

    @Override
    public void onDateClick(CustomDate date) {
        CustomDate edited = editedDate();
        edited.year = date.year;
        edited.month = date.month;
        edited.day = date.day;
        showButtons();
    }

    /** Called with the month a card now shows. */
    @Override
    public void onDateLongClick(CustomDate date) {
        // Skips the update while monthText has not been set by onCreateView.
        if (monthText != null) {
            monthText.setText(String.format("%04d-%02d", date.year, date.month));
        }
    }

    /**
     * If the end is earlier than the start, the end is raised to the start. For example, a start
     * of 10:00 and an end of 09:30 both report 10:00. Without a listener the dialog just
     * dismisses.
     */
    final void finishRange() {
        long start = DateUtils2.dateToMillis(startDate);
        long end = DateUtils2.dateToMillis(endDate);
        if (end < start) {
            end = start;
        }
        if (rangeListener != null) {
            rangeListener.onRangeChanged(start, end);
        }
        dismiss();
    }
}
