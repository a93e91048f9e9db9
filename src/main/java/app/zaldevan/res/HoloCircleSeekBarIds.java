/*
 * Index constants for the HoloCircleSeekBar attribute array: each int constant is the position of
 * its attribute id in that array. For example, HoloCircleSeekBar_max, 2, selects 2130903424. Both
 * lists are in matching ascending order and must stay aligned. Inserting an id into the array
 * without shifting the indices after it would make every later index read the wrong attribute.
 */
package app.zaldevan.res;

public final class HoloCircleSeekBarIds {
    public static final int HoloCircleSeekBar_end_angle = 0;
    public static final int HoloCircleSeekBar_init_position = 1;
    public static final int HoloCircleSeekBar_max = 2;
    public static final int HoloCircleSeekBar_pointer_color = 3;
    public static final int HoloCircleSeekBar_pointer_halo_color = 4;
    public static final int HoloCircleSeekBar_pointer_size = 5;
    public static final int HoloCircleSeekBar_show_text = 6;
    public static final int HoloCircleSeekBar_start_angle = 7;
    public static final int HoloCircleSeekBar_text_color = 8;
    public static final int HoloCircleSeekBar_text_size = 9;
    public static final int HoloCircleSeekBar_wheel_active_color = 10;
    public static final int HoloCircleSeekBar_wheel_size = 11;
    public static final int HoloCircleSeekBar_wheel_unactive_color = 12;
    public static final int[] HoloCircleSeekBar = new int[] { 
         2130903247,
         2130903314,
         2130903424,
         2130903452,
         2130903453,
         2130903454,
         2130903491,
         2130903505,
         2130903580,
         2130903581,
         2130903616,
         2130903617, 
         2130903618
    };

}
