// Stand-in for the FFmpeg-Android library, which is not served here: the CPU families it has a
// binary for.
package nl.bravobit.ffmpeg;

public enum CpuArch {
    x86, ARMv7, NONE
}
