/*
 * Paints a frame of m_Thickness nested one-pixel white and gray lines, styled by the IEffects bit
 * flags in m_Style, and one line of text inside it or, with CAPTION, across its top edge. Size
 * comes from an explicit width and height or, while both are zero, from the text's font metrics;
 * getInsets and getMinimumSize add the frame so layouts keep clear of it. A current child index is
 * set through setFocus by mouse presses and component events, and Tab or Shift+Tab steps it to the
 * next or previous enabled non-Label child, wrapping at the ends. addWithConstraints turns a
 * "field=value;..." string into GridBag constraints.
 */
package com.sun.star.comp.admin.util.messbox;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextComponent;
import java.awt.TextField;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

/**
 * A simple panel that can draw a styled frame and a text
 * with raised/lowered or shadow behavior, and that moves the
 * keyboard focus between its components.
 * Single borders of the frame can be left out.
 * 
 */
public class OPanel extends Panel implements IEffects
{
    /**
     * For a point on no child, getComponentAt returns the panel itself, or null outside it, and
     * setFocus finds neither among the children, so nothing changes.
     */
    static class _MouseListener extends MouseAdapter
    {
        private OPanel owner;
        
        public void mousePressed(MouseEvent event)
        {
            Component comp = owner.getComponentAt(event.getX(), event.getY());
            if (comp != null)
            {
                owner.setFocus(comp);
            }
        }   
        
        _MouseListener(OPanel owner)
        {   
            this.owner = owner;
        }   
    }   
    _MouseListener mouseListener;

    /**
     * One of the TEXT_* values; for the non-normal ones drawText puts an offset white or gray copy
     * under the black text.
     */
    protected int m_TextStyle       = TEXT_NORMAL;
    /**
     * One of CENTER, LEFT or RIGHT; drawText ignores it when CAPTION is set.
     */
    protected int m_TextPlacement   = CENTER;
    
    /**
     * Bit mask of IEffects frame flags; NONE makes paint skip both frame and text.
     */
    protected int m_Style           = NONE;
    /**
     * Number of nested frame lines per side; insets, measured size and text position are all
     * offset by it.
     */
    protected int m_Thickness       = 2;
    /**
     * Size of the area inside the frame; zero means unknown, and getMetrics fills both from the
     * text only while both are zero.
     */
    protected int m_Width;
    protected int m_Height;
    
    protected String m_Text;

    // borders left out when drawing the frame

    protected boolean m_SkipLeft    = false;
    protected boolean m_SkipTop     = false;
    protected boolean m_SkipBottom  = false;
    protected boolean m_SkipRight   = false;

    /**
     * Index of the child last made current; it starts at 0, so the first Tab goes to the next
     * eligible child after index 0.
     */
    protected int m_CurrentPos;
    
    public final static int TAB_KEY = KeyEvent.VK_TAB;

    /**
     * Pixel gap between frame and text, added on both sides when sizing and used as the margin
     * when placing text left or right.
     */
    public final static int TEXT_OFFSET = 5;

    public OPanel()
    {
        this(NONE);
    }
    
    public OPanel(int Style)
    {
        // A zero width lets paint detect an unsized panel and call getMetrics.
        setBounds(0, 0, 1, 1);
        setSize(0, 0);  // setBounds() is not doing this
        
        m_Style = Style;
        
        mouseListener = new _MouseListener(this);
        addMouseListener(mouseListener);
        
        // Turns on component-event delivery so processComponentEvent runs without any registered
        // ComponentListener.
        enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
    }

    public OPanel(String text) 
    {
        this(NONE, text);
    }

    public OPanel(int style, String text) 
    {
        this(style);

        // The text style argument here is CENTER, which shares the value 0 with TEXT_NORMAL, so
        // the text is drawn plain and centred.
        setText(text, CENTER, CENTER);
    }

    public OPanel(int style, int w, int h, String text) 
    {
        this(style);

        // Nonzero sizes keep getMetrics from resizing the panel to its text later.
        m_Width     = w;
        m_Height    = h;
        setSize(w, h);

        setText(text, CENTER, CENTER);
    }

    public OPanel(int style, int w, int h)
    {
        // With null text only the frame is painted.
        this(style, w, h, null);
    }
    
    public void addNotify()
    {
        super.addNotify();
        
        // Sizes the panel from its text once a peer exists; getMetrics returns early while no font
        // metrics are available.
        getMetrics();

    }
    public Insets getInsets()
    {
        // Each side stays one pixel clear of the frame. Example: thickness 2 gives insets of 3,
        // and with CAPTION and a 16-pixel font the top becomes 3 + 8 + 1 = 12, since the caption
        // straddles the top line.
        int i = m_Thickness+1;
        
        int top = i;

        if (isStyleSet(CAPTION))
        {
            FontMetrics fm = getFontMetrics(getFont());
            if (fm != null) 
            {
                top += fm.getHeight()/2 + 1;
            }
        }

        return new Insets(top, i, i, i);
    }
    
    public void getMetrics()
    {
        // Once both sizes are set they stay put, even if the text or font changes later.
        if (m_Text != null && m_Width == 0 && m_Height == 0)
        {
            FontMetrics fm = getFontMetrics(getFont());
            if (fm == null) return;

            // Frame plus TEXT_OFFSET padding on both sides. Example: thickness 2, font height 15
            // and text 60 wide give offs 14, m_Height 29, m_Width 74 and a panel of 78 by 33.
            int offs = m_Thickness * 2 + TEXT_OFFSET * 2;
                        
            m_Height    = fm.getHeight()+ offs;
            m_Width     = fm.stringWidth(m_Text) + offs;

            setSize(m_Width + m_Thickness*2, m_Height + m_Thickness*2);
        }
    }
    public Dimension getMinimumSize()
    {
        // An unknown size on either axis falls back to Panel's own layout-based minimum.
        if (m_Width == 0 || m_Height == 0)
        {
            return super.getMinimumSize();
        }
        
        // Adds the frame on each side again, matching the size set in getMetrics.
        int w = m_Width   + m_Thickness*2;
        int h = m_Height  + m_Thickness*2;
        return new Dimension(w, h);
    }
    public Dimension getPreferredSize()
    {
        if (m_Width == 0 || m_Height == 0)
        {
            return super.getPreferredSize();
        }
        
        return getMinimumSize();
    }
    public void setFont(Font font)
    {
        super.setFont(font);
        
        // Repaints so the text uses the new font; a size already measured with the old font is
        // kept.
        repaint();
    }
    /**
     * Set the visual style of this panel.
     * 
     * @param   style   A combination of the style constants in IEffects.
     */
    public void setStyle(int style) 
    {
        // Only repaints; neither size nor layout is redone.
        m_Style = style;
        repaint();
    }

    public void setText(String text, int style, int placement) 
    {
        m_Text = text;

        setTextStyle(style);
        setTextPlacement(placement);
        repaint();
    }
    public void setText(String text) 
    {
        // Unlike the three-argument form, this resets the style to TEXT_NORMAL and places the text
        // at the left.
        m_Text = text;
        setTextStyle(TEXT_NORMAL);
        setTextPlacement(LEFT);
        repaint();
    }
    public void setTextStyle(int style) 
    {
        m_TextStyle = style;
        repaint();
    }
    public void setTextPlacement(int placement) 
    {
        m_TextPlacement = placement;
        repaint();
    }
    public void setThickness(int n) 
    {
        m_Thickness = n;
        repaint();
    }
    public void paint(Graphics g) 
    {
        super.paint(g);
        Dimension s = getSize();
        // A width under one means the panel was never sized, so measuring is tried here.
        if (s.width < 1) getMetrics();
        
        // The text is drawn after the frame so that a caption's background strip covers the top
        // line.
        if (m_Style != NONE) 
        {
            drawFrame(g);
            if (m_Text != null && m_Text.length() > 0) drawText(g);
        }
    }
    public void drawFrame(Graphics g) 
    {
        Dimension s = getSize();
        int top = 0; 
        int i = 0;
        int offset = 0;
        int add = 1;

        if (isStyleSet(CAPTION))
        {
            // Moves the top line down half the font height so it runs through the middle of the
            // caption.
            top = g.getFontMetrics().getHeight()/2;
        }
        // Line i is inset i pixels, and add runs 1, 3, 5 as 2i+1, so comparing it with m_Thickness
        // splits the lines into an outer and an inner half for RIDGED and GROOVED.
        for (i = 0; i < m_Thickness; i++, add += 2)
        {
            // left and top borders
            
            if (i != 0)
            {
                offset = 0;
            }
            else if (isStyleSet(ROUNDED))
            {
                // ROUNDED shortens only the outermost line by a pixel at each end, leaving its
                // corner pixels undrawn.
                offset = 1;
            }
            // Top and left are white for RAISED, for the outer half of RIDGED and for the inner
            // half of GROOVED. Example with thickness 2: add is 1 then 3, so RIDGED draws the
            // outer line white and the inner gray, and GROOVED the reverse.
            if (isStyleSet(RAISED) || 
                isStyleSet(RIDGED) && add < m_Thickness ||
                isStyleSet(GROOVED) && add > m_Thickness)
            {
                g.setColor(Color.white);
            } 
            else 
            {
                g.setColor(Color.gray);
            }
            if (!m_SkipTop) g.fillRect(i+offset,          i+top, s.width-2*(i+offset), 1);
            // The left line starts below the top line and stops one row short of the bottom line.
            if (!m_SkipLeft) g.fillRect(i,  i+offset+top, 1,           s.height-(2*i+1+offset)-top);
            
            // right and bottom borders
            
            if (isStyleSet(RAISED) || 
                isStyleSet(FLAT) || 
                isStyleSet(RIDGED) && add < m_Thickness ||
                isStyleSet(GROOVED) && add > m_Thickness) 
            {
                // Bottom and right take the opposite shade, but FLAT is gray here and also on top
                // and left, so a flat frame is gray all round.
                g.setColor(Color.gray);
            } 
            else 
            {
                g.setColor(Color.white);
            }       
            if (!m_SkipBottom) g.fillRect(i+offset, s.height-(i+1), s.width-2*(i+offset), 1);
            if (!m_SkipRight) g.fillRect(s.width-(i+1), i+offset+top, 1, s.height-(2*i+1+offset)-top);
        }
    }
    public void drawText(Graphics g) 
    {
        Color oldc = g.getColor();
        FontMetrics fm = g.getFontMetrics();
        Dimension size = getSize();
        int tx = 0;
        int ty = 0;
    
        // Without CAPTION, ty first holds the top of the text box and is turned into a baseline
        // further down.
        if (!isStyleSet(CAPTION))
        {
            switch (m_TextPlacement) 
            {
                case CENTER:
                    // Centres by halving both panel and text sizes; a placement outside the three
                    // cases leaves tx and ty at 0.
                    tx = size.width / 2 - fm.stringWidth(m_Text) / 2;
                    ty = size.height / 2 - fm.getHeight() / 2;
                    break;
                case LEFT:
                    tx = m_Thickness + TEXT_OFFSET;
                    ty = size.height / 2 - fm.getHeight() / 2;
                    break;
                case RIGHT:
                    tx = size.width - m_Thickness - TEXT_OFFSET - fm.stringWidth(m_Text);
                    ty = size.height / 2 - fm.getHeight() / 2;
                    break;
            }
        } 
        else
        {
            // A caption ignores the placement: it starts one 'i' width past the frame and padding,
            // at the very top.
            int offs = fm.charWidth('i');
            tx = m_Thickness + TEXT_OFFSET + offs;
            ty = 0;
            
            // Fills a background-coloured strip one 'i' wider than the text on each side, blanking
            // the frame line behind the caption.
            g.setColor(getBackground());
            g.fillRect(tx, ty, fm.stringWidth(m_Text) + offs * 2, fm.getHeight());
            tx += offs;
        }
        // Converts the box top to a baseline. Example: a panel 40 high, centred, with font height
        // 16 and descent 4 gives ty = 20 - 8 = 12, then 12 + 16 - 4 - 1 = 23.
        ty += fm.getHeight() - fm.getDescent() - 1;
    
        // The styled copy goes down first, one pixel off, so the black text covers all but its
        // edge.
        if (m_TextStyle == TEXT_LOWERED) 
        {
            g.setColor(Color.white);
            g.drawString(m_Text, tx + 1, ty + 1);
        }
        if (m_TextStyle == TEXT_RAISED) 
        {
            g.setColor(Color.white);
            g.drawString(m_Text, tx - 1, ty - 1);
        }
        if (m_TextStyle == TEXT_SHADOW) 
        {
            g.setColor(Color.gray);
            g.drawString(m_Text, tx + 1, ty + 1);
        }
        g.setColor(Color.black);
        g.drawString(m_Text, tx, ty);
        // Restores the caller's colour so later painting is unaffected.
        g.setColor(oldc);
    }
    public boolean isStyleSet(int mask) 
    {
        // True when any bit of mask is set, so a combined mask matches if one of its flags is
        // present.
        if ((m_Style & mask) == 0) 
        {
            return false;
        }
        return true;
    }
    /**
     * Expects at least one child, since the found index goes straight to getComponent; any
     * TextComponent has its text selected.
     */
    public synchronized void focusForward() 
    {
        m_CurrentPos = findNextComponent(m_CurrentPos);
        getComponent(m_CurrentPos).requestFocus();
        
        if (getComponent(m_CurrentPos) instanceof TextComponent)
        {
            ((TextComponent)getComponent(m_CurrentPos)).selectAll();
        }
    }
    public synchronized void focusBackward() 
    {
        m_CurrentPos = findPreviousComponent(m_CurrentPos);
        getComponent(m_CurrentPos).requestFocus();

        if (getComponent(m_CurrentPos) instanceof TextComponent)
        {
            ((TextComponent)getComponent(m_CurrentPos)).selectAll();
        }
    }
    protected int findNextComponent(int current) 
    {
      // Skips Labels and disabled children, wrapping from the end to 0, and visits every index
      // except current. Example: four children, current 1, with children 2 and 3 Labels, checks 2,
      // 3, then 0.
      int pos = current + 1;
      do
      {
        if (pos >= this.getComponentCount())
        {
            pos = 0;
        }
        Component comp = getComponent(pos);
        if (comp instanceof Label || !comp.isEnabled())
        {
            continue;
        }
        return pos;
      } 
      // The next position is compared as the wrap above will make it, so the walk ends at current.
      while (++pos % this.getComponentCount() != current);
      
      // Gives 0 when no other child qualifies.
      return 0;
    }
    protected int findPreviousComponent(int current) 
    {
        // Same walk backwards: -1 wraps to the last index, and adding the count in the loop test
        // keeps the modulo non-negative. Example: four children with current 0 checks 3, 2, 1.
        int pos = current - 1;
        do
        {
            if (pos < 0)
            {
                pos = this.getComponentCount() - 1;
            }
            Component comp = getComponent(pos);
            if (comp instanceof Label || !comp.isEnabled())
            {
                continue;
            }
            return pos;
        } 
        while ((--pos + this.getComponentCount()) % this.getComponentCount() != current);

        return 0;
    }
    public void setFocus(Component comp)
    {
        Component test;
        
        // Matches by identity among direct children only; anything else changes nothing.
        for (int i = 0; i < getComponentCount(); i++)
        {
            test = getComponent(i);
            if (comp == test)
            {
                if (!test.isEnabled()) 
                {
                    return;
                }
                
                // Focus is not requested again for the current child; because m_CurrentPos starts
                // at 0, a first press on child 0 is ignored too.
                if (i == m_CurrentPos)
                {
                    return;
                }
                
                getComponent(i).requestFocus();
                m_CurrentPos = i;
                
                // Only TextField contents are selected here, while focusForward and focusBackward
                // select any TextComponent.
                if (getComponent(i) instanceof TextField)
                {
                    ((TextField)getComponent(i)).selectAll();
                }
                return;
            }
        }
    }
    protected void processComponentEvent(ComponentEvent event)
    {
        int id = event.getID();

        // Marks the event's source as current before the Tab check, so Tab moves on from the
        // component the key came from.
        if (id == FocusEvent.FOCUS_GAINED || event instanceof InputEvent)
        {
            setFocus(event.getComponent());
        }
        
        if (event instanceof KeyEvent)
        {
            KeyEvent key = (KeyEvent)event;
            // Acts only on key press: Tab steps forward, Shift+Tab backward.
            if ((id == KeyEvent.KEY_PRESSED) && 
                (key.getKeyCode() == TAB_KEY))
            {
                if (!key.isShiftDown())
                {
                    focusForward();
                } 
                else
                {
                    focusBackward();
                }
            }
        }
	}
    /**
     * Switches the skiping of a border on or off.
     * @param side The border (North, South, West, East, All)
     * @param skip Whether the corresponding side should be left out (skip == true) or drawn (skip == false)
     */
    public void setSkip(String side, boolean skip) 
    {	
        // Names match without regard to case, and an unknown name changes nothing; no repaint is
        // requested, so the change shows at the next paint.
        if (side.equalsIgnoreCase("North")) 
        {
            m_SkipTop = skip;
            return;
        }
        if (side.equalsIgnoreCase("South")) 
        {
            m_SkipBottom = skip;
            return;
        }
        if (side.equalsIgnoreCase("East")) 
        {
            m_SkipRight = skip;
            return;
        }
        if (side.equalsIgnoreCase("West")) 
        {
            m_SkipLeft = skip;
            return;
        }
        if (side.equalsIgnoreCase("All")) 
        {
            m_SkipTop = skip;
            m_SkipBottom = skip;
            m_SkipRight = skip;
            m_SkipLeft = skip;
        }
    }
    
    /**
     * Adds a component to the layout of this panel and
     * uses the constraints list to adjust this component.
     *
     * @param       comp                    The component to add.
     * @param       constraints     A list of constraints separated by ; e.g. x=2;y=1;gridheight=3
     */
    public void addWithConstraints(Component comp, String constraints)
    {
        // The component is added whatever the layout; the constraints string is read only for a
        // GridBagLayout.
        add(comp);
        
        if (getLayout() instanceof GridBagLayout)
        {

            // Fields not named keep the GridBagConstraints defaults. Example:
            // "x=2;y=1;gridheight=3" sets gridx 2, gridy 1 and gridheight 3.
            GridBagConstraints gbc = new GridBagConstraints();
            
            StringTokenizer s = new StringTokenizer(constraints, ";");
            String token, field, value;
            StringTokenizer t;
            
            while (s.hasMoreTokens())
            {
                token = s.nextToken();
                t = new StringTokenizer(token, "=");
                field = t.nextToken();
                // A pair without '=' makes this nextToken throw NoSuchElementException, and a
                // non-numeric grid value makes parseInt throw NumberFormatException.
                value = t.nextToken();
                
                // Field names match without regard to case, in short or long form; unknown names
                // are skipped.
                if (field.equalsIgnoreCase("x") || field.equalsIgnoreCase("gridx"))
                {
                    gbc.gridx = Integer.parseInt(value);
                }
                else if (field.equalsIgnoreCase("y") || field.equalsIgnoreCase("gridy"))
                {
                    gbc.gridy = Integer.parseInt(value);
                }
                else if (field.equalsIgnoreCase("width") || field.equalsIgnoreCase("gridwidth"))
                {
                    gbc.gridwidth = Integer.parseInt(value);
                }
                else if (field.equalsIgnoreCase("height") || field.equalsIgnoreCase("gridheight"))
                {
                    gbc.gridheight = Integer.parseInt(value);
                }
                else if (field.equalsIgnoreCase("fill"))
                {
                    if (value.equalsIgnoreCase("HORIZONTAL"))
                    {
                        gbc.fill = GridBagConstraints.HORIZONTAL;
                    }
                    else if (value.equalsIgnoreCase("VERTICAL"))
                    {
                        gbc.fill = GridBagConstraints.VERTICAL;
                    }
                    else if (value.equalsIgnoreCase("BOTH"))
                    {
                        gbc.fill = GridBagConstraints.BOTH;
                    }
                    else
                    {
                        // Any unrecognised fill value means no fill.
                        gbc.fill = GridBagConstraints.NONE;
                    }
                }
                else if (field.equalsIgnoreCase("anchor"))
                {
                    // An unrecognised anchor value leaves the anchor at its default.
                    if (value.equalsIgnoreCase("NORTH"))
                    {
                        gbc.anchor = GridBagConstraints.NORTH;
                    }
                    else if (value.equalsIgnoreCase("NORTHEAST"))
                    {
                        gbc.anchor = GridBagConstraints.NORTHEAST;
                    }
                    else if (value.equalsIgnoreCase("NORTHWEST"))
                    {
                        gbc.anchor = GridBagConstraints.NORTHWEST;
                    }
                    else if (value.equalsIgnoreCase("SOUTH"))
                    {
                        gbc.anchor = GridBagConstraints.SOUTH;
                    }
                    else if (value.equalsIgnoreCase("SOUTHWEST"))
                    {
                        gbc.anchor = GridBagConstraints.SOUTHWEST;
                    }
                    else if (value.equalsIgnoreCase("SOUTHEAST"))
                    {
                        gbc.anchor = GridBagConstraints.SOUTHEAST;
                    }
                    else if (value.equalsIgnoreCase("EAST"))
                    {
                        gbc.anchor = GridBagConstraints.EAST;
                    }
                    else if (value.equalsIgnoreCase("WEST"))
                    {
                        gbc.anchor = GridBagConstraints.WEST;
                    }
                }
            }

            ((GridBagLayout)getLayout()).setConstraints(comp, gbc);
        }
    }
}
/* Local Variables:    */
/* tab-width: 4        */
/* End:                */
