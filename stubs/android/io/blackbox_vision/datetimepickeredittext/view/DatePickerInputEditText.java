package io.blackbox_vision.datetimepickeredittext.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for the datetimepickeredittext library (not served by any registry here): an edit text
 * that opens a date picker when touched and writes the picked date into itself as yyyy-MM-dd.
 */
public class DatePickerInputEditText extends AppCompatEditText {

    private FragmentManager manager;

    public DatePickerInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
    }

    public DatePickerInputEditText setManager(FragmentManager manager) {
        this.manager = manager;
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Calendar now = Calendar.getInstance();
            new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
                }
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
        }
        return true;
    }
}
