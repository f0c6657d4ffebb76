package com.lanretro.itools.swing.icons;

import com.sun.java.swing.Icon;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;

/**
 * image and loadStatus are transient. After deserialization the image is null and paintIcon draws
 * nothing, while width, height and location keep their values.
 */
public class ImageIcon
  implements Icon, Serializable
{
    //
    // fields
    //

    protected transient Image image;
    protected transient int loadStatus;
    protected ImageObserver imageObserver;
    /**
     * Stays -1 until an image has been loaded and its size is known.
     */
    protected int width = -1;
    protected int height = -1;
    protected URL imageLocation;

    //
    // A static component and the MediaTracker built around it,
    // shared by all ImageIcon instances for loading images.
    //

    protected final static Component component = new Component () {};

    /**
     * All instances share this tracker and its ID 0, so loadImage must hold the tracker's lock.
     */
    protected final static MediaTracker tracker = new MediaTracker (component);


    //
    // constructors
    //

    /**
     * Creates an empty ImageIcon.
     */
    public ImageIcon() {
    }

    /**
     * Creates an ImageIcon from the specified image.
     * @param image the image
     */
    public ImageIcon(final Image image) {
        // No location is recorded here, so getImageLocation returns null.
        this.image = image;

        loadImage (this.image);
    }

    /*
     * Loads image from an input stream.
     */
    public ImageIcon (InputStream is) throws IOException
    {
        // Reads the whole stream into memory in 1024-byte chunks and closes it here after the full
        // read.
        byte[] buffer = new byte [1024];
        int count;
        ByteArrayOutputStream out = new ByteArrayOutputStream ();

        try {
            while ((count = is.read (buffer)) > 0)
                out.write (buffer, 0, count);
        } finally {
            is.close ();
        }
        out.flush ();
        image = Toolkit.getDefaultToolkit ().createImage (out.toByteArray ());
        loadImage (image);
        out.close ();
    }

    /*----------------------------------------------------------------------
    **|  public ImageIcon(URL imageLocation)
    **|
    **|  Description: Creates an ImageIcon from an image location URL.
    **|
    **|  Arguments:  imageLocation - the URL of the image.
    **+---------------------------------------------------------------------*/
    public ImageIcon(URL imageLocation) {
        // Set before loading so getImageLocation reports the URL even if loading fails.
        this.imageLocation = imageLocation;

        image = Toolkit.getDefaultToolkit().getImage(imageLocation);

        loadImage (this.image);
    }

    /*--------------------------------------------------------------------
    **|  public int getIconHeight()
    **|
    **|  Description:  Returns the IconHeight
    **|
    **|  Arguments:  void
    **|
    **|  Returns:    the IconHeight
    **+-------------------------------------------------------------------*/
    public int getIconHeight() {
        return height;
    }

    /*--------------------------------------------------------------------
    **|  public int getIconWidth()
    **|
    **|  Description:  Returns the IconWidth
    **|
    **|  Arguments:  void
    **|
    **|  Returns:    the IconWidth
    **+-------------------------------------------------------------------*/
    public int getIconWidth() {
        return width;
    }

    /*--------------------------------------------------------------------
    **|  public Image getImage()
    **|
    **|  Description:  Returns the image
    **|
    **|  Arguments:  void
    **|
    **|  Returns:    the image
    **+-------------------------------------------------------------------*/
    public Image getImage() {
        return image;
    }

    /*----------------------------------------------------------*/
    public int getImageLoadStatus() {
        return loadStatus;
    }

    /*--------------------------------------------------------------------
    **|  public URL getImageLocation()
    **|
    **|  Description:  Returns the URL of the image that this image icon
    **|      was initialized with.
    **|
    **|  Arguments:  void
    **|
    **|  Returns:    the image location
    **+-------------------------------------------------------------------*/
    public URL getImageLocation() {
        return imageLocation;
    }

    /*--------------------------------------------------------------------
    **|  public ImageObserver getImageObserver()
    **|
    **|  Description:  Gets the ImageObserver
    **|
    **|  Arguments:  void
    **|
    **|  Returns:    the ImageObserver for this ImageIcon
    **+-------------------------------------------------------------------*/
    public ImageObserver getImageObserver() {
        return imageObserver;
    }

    /*--------------------------------------------------------------------
    **|  protected void loadImage(Image image)
    **|
    **|  Description:  This method is called by the ImageIcon constructors to
    **|      load it's image.
    **|
    **|  Arguments:  image - the image to load.
    **|
    **|  Returns:    void
    **+-------------------------------------------------------------------*/
    protected void loadImage(Image image) {
        // The lock keeps one image at a time under ID 0. Otherwise waitForID and statusID would
        // also cover other threads' images.
        synchronized(tracker) {
            tracker.addImage(image, 0);

            try {
                // Waits at most 5000 ms. After a timeout the status shows loading as incomplete,
                // and width and height may still be -1.
                tracker.waitForID(0,5000);
            } catch (InterruptedException e) {
                   // An interruption prints a message and keeps the thread's interrupt status;
                   // status and size are still read below.
                   System.out.println("INTERRUPTED while loading Image");
                   Thread.currentThread().interrupt();
            }

            // Passing false records the MediaTracker flags, such as COMPLETE or ERRORED, without
            // starting a new load.
            loadStatus = tracker.statusID(0, false);
            // Removed so the shared tracker does not keep a reference to every image.
            tracker.removeImage(image, 0);

            // getting the width of the image
            width = image.getWidth (imageObserver);

            // getting the height of the image
            height = image.getHeight (imageObserver);
        }
    }

    /*--------------------------------------------------------------------
    **|  public synchronized void paintIcon(Component c, Graphics g, int x, int y)
    **|
    **|  Description:  Draw the icon at the specified location.  Icon implementations
    **|      may use the Component argument to get properties useful for painting,
    **|      e.g. the foreground or background color.
    **|
    **|  Arguments:  c - the Component they should be imaged on.
    **|  Arguments:  g - The Graphics they should be rendered on.
    **|  Arguments:  x - The leftmost point to be drawn on.
    **|  Arguments:  y - The topmost point to be drawn on.
    **|
    **|
    **|  Returns:    void
    **+-------------------------------------------------------------------*/
    public synchronized void paintIcon(Component c, Graphics g, int x, int y) {
        // A null image paints nothing. The component is the observer unless one has been set.
        if (image != null) {
            if (imageObserver == null) {
                g.drawImage(image, x, y, c);
            } else {
                g.drawImage(image, x, y, imageObserver);
            }
        }
    }

    /*--------------------------------------------------------------------
    **|  public void setImageLocation(URL imageLocation)
    **|
    **|  Description:  Sets the Image location (url) and loads the image
    **|
    **|  Arguments:  imageLocation - the URL of the image.
    **|
    **|  Returns:    void
    **+-------------------------------------------------------------------*/
    public void setImageLocation(URL imageLocation) {
        this.imageLocation = imageLocation;

        // Replaces the image and reloads it, blocking for up to 5000 ms.
        image = Toolkit.getDefaultToolkit().getImage( imageLocation );

        loadImage (this.image);
    }


    /*--------------------------------------------------------------------
    **|  public void setImageObserver(ImageObserver imageObserver)
    **|
    **|  Description:  Sets the ImageObserver
    **|
    **|  Arguments:  imageObserver - the observer to use.
    **|
    **|  Returns:    void
    **+-------------------------------------------------------------------*/
    public void setImageObserver(ImageObserver imageObserver) {
        // Affects later paints and loads only; the size already read is not refreshed.
        this.imageObserver = imageObserver;
    }
}
