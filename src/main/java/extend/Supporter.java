/*
 * Global static state for the app: screen sizes, display metrics, storage paths, border settings,
 * request and command codes, and a fixed color palette. initial(Context) fills the metrics, sizes
 * and paths. It must run before convertToDp, because VALUE_DISPLAY_METRIC starts null;
 * View_RoundedImageView calls convertToDp from its field initializers. Many fields are public and
 * non-final, so any class can read or change them.
 */
package extend;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.util.ArrayList;

public class Supporter {

	public static float	RATIO_SCALED_WIDTH;
	public static float	RATIO_SCALED_HEIGHT;

	public final static int	REQUEST_GALLERY		= 0, REQUEST_CAMERA = 1,
							REQUEST_STICKER		= 5, REQUEST_FRAME = 6, REQUEST_WELCOME = 7;

	/**
	 * These codes differ from IActivityCommand's constants (COMMAND_FACECAT is 2 here and 6
	 * there), so the two sets cannot be swapped.
	 */
	public final static int	COMMAND_FRAME		= 0, COMMAND_STICKER = 1,
							COMMAND_FACECAT		= 2, COMMAND_BACKGROUND = 6,
							COMMAND_EFFECT		= 4, COMMAND_BORDER = 5,
							COMMAND_COLOR		= 7;

	public final static String				VALUE_APPLICATION_NAME	= "Grid_Photo";
	public final static int					VALUE_API_VERSION		= Build.VERSION.SDK_INT;
	public final static Boolean				IS_DEBUG_MODE			= false;
	public static ArrayList<InfoMoreapp>	arrayListmoreapp		= new ArrayList<InfoMoreapp>();

	public static DisplayMetrics	VALUE_DISPLAY_METRIC	= null;
	public static String			VALUE_PACKAGE_NAME		= "";
	/**
	 * Default margin that Info_LayoutItem copies when it is constructed.
	 */
	public static int				VALUE_MARGIN_SMALL		= 5;

	/**
	 * All sizes stay 0 until initial runs.
	 */
	public static int	SIZE_MAXIMUM_WIDTH			= 0;
	public static int	SIZE_MAXIMUM_HEIGHT			= 0;
	public static int	SIZE_SCREEN_WIDTH			= 0;
	public static int	SIZE_SCREEN_HEIGHT			= 0;
	public static int	SIZE_MAXIMUM_FRAME_HEIGHT	= 0;
	public static int	SIZE_MAXIMUM_FRAME_WIDTH	= 0;
	public static float	SIZE_PATTERN_WIDTH			= 0;
	public static float	SIZE_PATTERN_HEIGHT			= 0;

	public static int	VALUE_BORDER_SELECTED	= 0;

	public final static int	VALUE_BORDER_NORMAL = 0, VALUE_BORDER_ROUNDCORNERS = 1,
						VALUE_BORDER_CLIP_SIDES = 2,
						VALUE_BORDER_CLIP_TOPDOWN = 3,
						VALUE_BORDER_CIRCLE = 4;

	public static int	VALUE_BORDER_WIDTH			= 0;
	/**
	 * Parsed once when the class loads, using the same "#RRGGBB" form as the palette below.
	 */
	public static int	VALUE_BORDER_COLOR			= Color.parseColor("#000000");

	public final static int	VALUE_BORDER_STYLE_WHITE	= 1, VALUE_BORDER_STYLE_GRAY = 2,
							VALUE_BORDER_STYLE_MAGENTA	= 3;

	public static int				VALUE_BORDER_STYLE		= VALUE_BORDER_STYLE_WHITE;

	public static boolean			IS_SHADER_USING			= false;

	public static String			PATH_DIR_ROOT			= "";
	public static String			PATH_DIR_SAVES			= "";
	public static String			PATH_TEMPORARY_PICTURE	= "";

	public static ArrayList<Info_Frame_Item>	ARR_FRAME_COLLECTION	=
			new ArrayList<Info_Frame_Item>();

	/**
	 * Palette of "#RRGGBB" strings that Color.parseColor can read. Callers index it in the order
	 * shown.
	 */
	public final static String[]		ARR_COLOR_COLLECTION	= {
																	"#000000",
																	"#FFBF00",
																	"#9966CC",
																	"#7FFFD4",
																	"#007FFF",
																	"#F5F5DC",
																	"#3D2B1F",
																	"#0000FF",
																	"#964B00",
																	"#FF4D00",
																	"#BF00BF",
																	"#F0DC82",
																	"#CC5500",
																	"#C41E3A",
																	"#960018",
																	"#ACE1AF",
																	"#DE3163",
																	"#007BA7",
																	"#7FFF00",
																	"#0047AB",
																	"#B87333",
																	"#FF7F50",
																	"#FFFDD0",
																	"#DC143C",
																	"#00FFFF",
																	"#50C878",
																	"#FFD700",
																	"#808080",
																	"#00FF00",
																	"#DF73FF",
																	"#4B0082",
																	"#00A86B",
																	"#C3B091",
																	"#E6E6FA",
																	"#CCFF00",
																	"#FF00FF",
																	"#800000",
																	"#993366",
																	"#c8a2c8",
																	"#000080",
																	"#CC7722",
																	"#808000",
																	"#FF7F00",
																	"#DA70D6",
																	"#FFE5B4",
																	"#CCCCFF",
																	"#FFC0CB",
																	"#660066",
																	"#003399",
																	"#CC8899",
																	"#660099",
																	"#FF0000",
																	"#FF8C69",
																	"#FF2400",
																	"#704214",
																	"#C0C0C0",
																	"#D2B48C",
																	"#008080",
																	"#30D5C8",
																	"#40826D",
																	"#FFFF00"	};

	public static void initial(Context context) {
		VALUE_PACKAGE_NAME = context.getPackageName();
		VALUE_DISPLAY_METRIC = context.getResources().getDisplayMetrics();
		// Screen and maximum sizes start equal, both taken from the current display metrics.
		SIZE_MAXIMUM_WIDTH = VALUE_DISPLAY_METRIC.widthPixels;
		SIZE_MAXIMUM_HEIGHT = VALUE_DISPLAY_METRIC.heightPixels;
		SIZE_SCREEN_WIDTH = SIZE_MAXIMUM_WIDTH;
		SIZE_SCREEN_HEIGHT = SIZE_MAXIMUM_HEIGHT;

		// Root folder named by the package under external storage. It ends in "/" so "saves/" and
		// "ap_temp.png" can be appended directly.
		PATH_DIR_ROOT = Environment.getExternalStorageDirectory() + "/" +
						VALUE_PACKAGE_NAME + "/";
		PATH_DIR_SAVES = PATH_DIR_ROOT + "saves/";
		PATH_TEMPORARY_PICTURE = PATH_DIR_ROOT + "ap_temp.png";
	}

	// 从DisplayMetrics获得Pixel
	public static int convertToDp(float pixel) {
		// Scales a dp amount by density and rounds by adding 0.5 before truncating. Density 1.5
		// and input 3 give 4.5 + 0.5, so 5 pixels.
		return (int) (VALUE_DISPLAY_METRIC.density * pixel + 0.5f);
	}
}
