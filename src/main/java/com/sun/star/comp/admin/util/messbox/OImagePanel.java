package com.sun.star.comp.admin.util.messbox;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.FileNotFoundException;

/**
 * Makes an image appear on a panel.
 * 
 */
public class OImagePanel extends OPanel
{
    protected Image m_Image;        // the image

    /**
     * Padding between image and panel border; total width adds it on both sides.
     */
    protected int m_Offset = 5;     // offset in pixels to the border of this panel

    /**
     * Construct a new ImagePanel.
     * 
     * @param   filename The name of the image file
     * @param   offset   The distance of the image to the border
     */
    public OImagePanel(String filename, int offset) throws FileNotFoundException
    {
        MediaTracker mt = new MediaTracker(this);

        try
        {
            // loadImage can return null; addImage then throws NullPointerException, caught below,
            // which leaves the panel without an image.
            m_Image = OImageLoader.loadImage(filename);
            
            mt.addImage(m_Image, 0);
            
            try
            {
                // Blocks until the image is fully decoded so sizeSelf gets real width and height
                // instead of -1.
                mt.waitForAll();
            }
            catch (InterruptedException ignored)
            {
            }
                
            m_Offset = offset;
            
            sizeSelf();
            // A null layout keeps the panel size fixed to the image size.
            setLayout(null);
        }
        catch (NullPointerException ex)
        {
            System.err.println("Can't load image " + filename);
        }
    }
    
    /**
     * Construct a new ImagePanel with the default offset.
     * 
     * @param   filename The name of the image file
     */
    public OImagePanel(String filename) throws FileNotFoundException
    {
        this(filename, 5);
    }
    
    public void addNotify()
    {
        super.addNotify();
        // Sizing again once a peer exists, since image metrics may not have been usable before.
        sizeSelf();
    }
    public void sizeSelf()
    {
        if (m_Image == null) return;
        
        // Example: a 32x32 image with offset 5 gives a 42x42 panel.
        int bord = m_Offset * 2;
        int w = m_Image.getWidth(this) + bord;
        int h = m_Image.getHeight(this) + bord;
        setSize(w, h);  
    }
    
    public void paint(Graphics g)
    {
        super.paint(g);
        Dimension s = getSize();
        
        // A width under 1 means the panel was never sized, so a late sizing is tried before
        // drawing.
        if (s.width < 1) sizeSelf();
        if (m_Image == null) return;

        int w = m_Image.getWidth(this);
        int h = m_Image.getHeight(this);
        // Drawn inside both the offset and the frame thickness inherited from OPanel.
        g.drawImage(m_Image, m_Offset+m_Thickness, m_Offset+m_Thickness, w, h, this);
    }
}

/* Local Variables:    */
/* tab-width: 4        */
/* End:                */
