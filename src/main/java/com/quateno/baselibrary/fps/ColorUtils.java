/*
 * Converts an alpha value and an HSV triple to a packed ARGB int. It uses the six-sector method:
 * the hue picks a sector, and the fraction within it blends the channels.
 */
package com.quateno.baselibrary.fps;

public class ColorUtils {

    // hsv[0] is the hue in degrees, hsv[1] and hsv[2] are saturation and value in 0..1
    public static int hsvToColor( int alpha, float[] hsv )
    {
        int i;
        float f, p, q, t, v, r, g, b;

        // Hue 360 or above gives sector 6 or more, and a negative hue gives a negative sector;
        // both fall to the default case and come out black.
        i = (int) Math.floor( hsv[0] / 60.0f ); // sector 0 to 5
        f = hsv[0] / 60.0f - i; // fractional part of h

        v = hsv[2];
        p = v * ( 1.0f - hsv[1] );
        q = v * ( 1.0f - hsv[1] * f );
        t = ( 1.0f - ( 1.0f - f ) * hsv[1] ) * v;

        switch( i )
        {
            case 0:
                r = v;
                g = t;
                b = p;
                break;

            case 1:
                r = q;
                g = v;
                b = p;
                break;

            case 2:
                r = p;
                g = v;
                b = t;
                break;

            case 3:
                r = p;
                g = q;
                b = v;
                break;

            case 4:
                r = t;
                g = p;
                b = v;
                break;

            case 5:
                r = v;
                g = p;
                b = q;
                break;

            default:
                r = 0.0f;
                g = 0.0f;
                b = 0.0f;
                break;
        }

        // Channels are truncated, not rounded. For alpha 255 and hsv {90, 1, 1}: i=1, f=0.5, so
        // r=q=0.5 becomes 127, g=v=1 becomes 255 and b=p=0, giving 0xFF7FFF00.
        return (alpha<<24) | ((int) (r * 255.0f)<<16) | ((int) (g * 255.0f)<<8) | (int) (b * 255.0f);
    }
}
