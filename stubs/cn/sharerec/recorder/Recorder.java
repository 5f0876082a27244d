// Stand-in for ShareREC's Recorder (the game-screen recorder SDK, served by no registry): the
// levels a recorder is set to.
package cn.sharerec.recorder;

public abstract class Recorder {

	public enum LevelMaxFrameSize {
		LEVEL_480_360, LEVEL_1280_720, LEVEL_1920_1080
	}

	public enum LevelVideoQuality {
		LEVEL_LOW, LEVEL_MEDIUM, LEVEL_HIGH
	}
}
