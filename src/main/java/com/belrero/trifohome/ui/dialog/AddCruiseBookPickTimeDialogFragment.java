/*
 * Shows a dialog with two hour-and-minute wheel pickers, one for a start time and one for an end
 * time, and passes both chosen Dates to a TimeRangeListener when the user confirms. newInstance
 * stores the initial millis and the listener, then shows the fragment. setupViews then wires the
 * close and confirm buttons and calls initTimePickers, which builds both pickers inside their
 * container views. Each picker's OnTimeSelectListener writes into selectedStart or selectedEnd,
 * and the confirm handler triggers both callbacks before it reads those fields.
 */
package com.belrero.trifohome.ui.dialog;

import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.belrero.trifohome.R;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

import app.theme2.ThemeResources;

import app.util.NoopReporter;

public class AddCruiseBookPickTimeDialogFragment extends BaseDialogFragment
{
    private TextView confirmView;
    private long initialStartMillis;
    private long initialEndMillis;
    private TimePickerView startPicker;
    private TimePickerView endPicker;
    private Date selectedStart;
    private Date selectedEnd;
    private TimeRangeListener listener;

    @Override
    protected void setupViews( View rootView )
    {
        rootView.findViewById( R.id.close_pick_dialog )
                .setOnClickListener( new View.OnClickListener()
                {
                    @Override
                    public void onClick( View view )
                    {
                        // Closing discards the wheel values without calling the listener.
                        // dismissAllowingStateLoss does not throw if the activity state was
                        // already saved.
                        dismissAllowingStateLoss();
                    }
                } );
        confirmView = rootView.findViewById( R.id.tv_confirm );
        confirmView.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick ( View view )
            {
                // With no listener the pickers are never read, and the dialog just closes.
                if ( listener != null )
                {
                    // returnData makes each picker call its OnTimeSelectListener with the wheel's
                    // current value, so selectedStart and selectedEnd hold what is on screen. Both
                    // calls must run before the listener call, or it would receive null or stale
                    // Dates.
                    startPicker.returnData();
                    endPicker.returnData();
                    listener.onTimeRangeSelected( selectedStart, selectedEnd );
                }
                dismissAllowingStateLoss();
            }
        } );
        initTimePickers( rootView );
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.dialog_add_cruise_book_pick_time;
    }

    private void initTimePickers( View rootView )
    {
        final Resources appRes = getActivity().getResources(); //获取应用程序资源对象
        Calendar selectedDate = Calendar.getInstance();
        // Zero means no initial start was given, so the Calendar keeps the current time. For
        // example, newInstance(a, 0, 0, l) opens both pickers at the current time.
        if ( initialStartMillis != 0L )
        {
            selectedDate.setTimeInMillis( initialStartMillis );
        }
        // The type array covers year, month, day, hour, minute and second in that order, so only
        // the hour and minute wheels are shown. Cyclic wheels loop past their last value, and
        // setDecorView places the picker inside start_time_picker in this dialog's layout.
        startPicker = new TimePickerBuilder( getActivity(), new OnTimeSelectListener()
        {
            @Override
            public void onTimeSelect ( Date date, View view )
            {
                Log.i( "bettyK", "start time:" + date.toString() );
                selectedStart = date;
            }
        } ).setLayoutRes( R.layout.pickerview_custom_time, new CustomListener()
        {
            @Override
            public void customLayout( View v )
            {
                // The custom layout still contains month and day wheels, and each is given five
                // visible rows through reflection.
                final WheelView wvMonth = v.findViewById( R.id.month );
                final WheelView wvDay = v.findViewById( R.id.day );
                setItemsVisible( wvMonth, 5 );
                setItemsVisible( wvDay, 5 );
            }
        } ).setType( new boolean[]{false, false, false, true, true, false} )
                .setLabel( "", "", "", "", "", "" )//设置空字符串以隐藏单位提示   hide label
                .setDividerColor( ThemeResources.dividerColor ).setContentTextSize( 20 )
                .setDecorView( (ViewGroup) rootView.findViewById( R.id.start_time_picker ) )
                .setTextColorCenter( appRes.getColor( R.color.colorWhite ) )
                .setOutSideCancelable( false )
                .setDividerColor( appRes.getColor( R.color.color_basic_3 ) )
                .setLineSpacingMultiplier( 3f )
                .isCyclic( true )
                .setDate( selectedDate )
                .build();
        // Back and outside taps do not cancel the picker, and show(false) displays it without
        // animation inside its decor view.
        startPicker.setKeyBackCancelable( false );
        startPicker.show( false );
        // without an end time the end picker starts at the start time
        if ( initialEndMillis != 0L )
        {
            selectedDate.setTimeInMillis( initialEndMillis );
        }
        // Same settings as the start picker, placed in end_time_picker and reporting into
        // selectedEnd.
        endPicker = new TimePickerBuilder( getActivity(), new OnTimeSelectListener()
        {
            @Override
            public void onTimeSelect ( Date date, View view )
            {
                selectedEnd = date;
                Log.i( "bettyK", "end time:" + date.toString() );
            }
        } ).setLayoutRes( R.layout.pickerview_custom_time, new CustomListener()
        {
            @Override
            public void customLayout( View v )
            {
                final WheelView wvMonth = v.findViewById( R.id.month );
                final WheelView wvDay = v.findViewById( R.id.day );
                setItemsVisible( wvMonth, 5 );
                setItemsVisible( wvDay, 5 );
            }
        } ).setType( new boolean[]{false, false, false, true, true, false} )
                .setLabel( "", "", "", "", "", "" )
                .setDividerColor( ThemeResources.dividerColor ).setContentTextSize( 20 )
                .setDecorView( (ViewGroup) rootView.findViewById( R.id.end_time_picker ) )
                .setTextColorCenter( appRes.getColor( R.color.colorWhite ) )
                .setOutSideCancelable( false )
                .setDividerColor( appRes.getColor( R.color.color_basic_3 ) )
                .setLineSpacingMultiplier( 3f )
                .isCyclic( true )
                .setDate( selectedDate )
                .build();
        endPicker.setKeyBackCancelable( false );
        endPicker.show( false );
    }

    /**
     * Writes the private itemsVisible field of the given WheelView through reflection. If the
     * field lookup or the write fails, the stack trace goes to NoopReporter and the wheel keeps
     * its own row count.
     */
    private void setItemsVisible ( WheelView wheelV, int itemsVisible )
    {
        try
        {
            Field field = WheelView.class.getDeclaredField( "itemsVisible" );
            field.setAccessible( true );
            field.set( wheelV, itemsVisible );
        }
        catch ( Exception e )
        {
            NoopReporter.getInstance().report( Log.getStackTraceString( e ) );
        }
    }

    /**
     * Builds, configures and immediately shows the dialog under its class-name tag, so the
     * returned fragment is already on screen. It is not cancelable, so back and outside taps do
     * not dismiss it. Pass 0 for a time to start from the current time.
     */
    public static AddCruiseBookPickTimeDialogFragment
    newInstance( FragmentActivity activity, long initialStartMillis, long initialEndMillis, TimeRangeListener listener )
    {
        AddCruiseBookPickTimeDialogFragment fragment = new AddCruiseBookPickTimeDialogFragment();
        fragment.setCancelable( false );
        fragment.initialStartMillis = initialStartMillis;
        fragment.initialEndMillis = initialEndMillis;
        fragment.listener = listener;
        fragment.show( activity.getSupportFragmentManager(), "AddCruiseBookPickTimeDialogFragment" );
        return fragment;
    }

    /**
     * Called from the confirm button with the start and end Dates read from the two pickers.
     */
    public interface TimeRangeListener
    {
        void onTimeRangeSelected( Date start, Date end );
    }
}
