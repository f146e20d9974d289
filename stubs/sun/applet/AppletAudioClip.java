// Stand-in for sun.applet.AppletAudioClip, a JDK-internal class gone since JDK 9:
// hands on to the JDK's own audio clip.
package sun.applet;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;

public class AppletAudioClip implements AudioClip
{
    AudioClip audioClip;

    public AppletAudioClip(URL url)
    {
        this.audioClip = Applet.newAudioClip(url);
    }

    public void play()
    {
        audioClip.play();
    }

    public void loop()
    {
        audioClip.loop();
    }

    public void stop()
    {
        audioClip.stop();
    }
}
