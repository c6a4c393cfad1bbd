/*
 * Constants read by OPanel: text styles 0 to 3 and text placements 0 to 2 are used as single
 * values, while frame styles are separate bits that can be combined with |.
 */
package com.sun.star.comp.admin.util.messbox;

/**
 * Define some symbolic constants for panel styles.
 */
public interface IEffects
{
    public final static int TEXT_NORMAL             = 0;
    public final static int TEXT_LOWERED            = 1;
    public final static int TEXT_RAISED             = 2;
    public final static int TEXT_SHADOW             = 3;

    public final static int CENTER                  = 0;
    public final static int LEFT                    = 1;
    public final static int RIGHT                   = 2;

    /**
     * NONE is 0, so isStyleSet(NONE) never matches; every other frame value is a distinct power of
     * two.
     */
    public final static int NONE                    = 0;
	public final static int FLAT                    = 1;
    public final static int GROOVED                 = 2;
    public final static int LOWERED                 = 4;
	public final static int ROUNDED					= 8;
    public final static int RAISED                  = 16;
    public final static int RIDGED                  = 32;
	public final static int CAPTION					= 64;
}

/* Local Variables:    */
/* tab-width: 4        */
/* End:                */
