/*
 * A single shared recorder that captures microphone audio as raw PCM and then wraps it as a
 * playable WAV. startRecord opens an AudioRecord and starts a worker thread, which copies buffers
 * into the .pcm file while the volatile isRecording flag stays true. stopRecord clears the flag,
 * joins that thread so the PCM file is fully written and closed, releases the recorder, and then
 * writes a WAV header followed by the PCM bytes. A start while already recording, or a stop while
 * idle, returns at once.
 */
package com.jalvazo.yuhui.audio

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.jalvazo.yuhui.App
import timber.log.Timber
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile

/**
 * Records 16 kHz mono 16-bit PCM from the microphone on a worker thread and, when stopped, turns it
 * into a WAV file (wavFile).
 */
class AudioRecordManager private constructor() {

    private var audioRecord: AudioRecord? = null
    /**
     * The calling thread writes this flag and the worker loop reads it; volatile makes the worker
     * see the false that stopRecord sets, so its loop ends.
     */
    @Volatile
    private var isRecording = false
    private var recordThread: Thread? = null
    private lateinit var pcmFile: File
    lateinit var wavFile: File
        private set

    /**
     * Starts recording into <app files>/dir/name.pcm; the WAV goes next to it as name.wav.
     */
    fun startRecord(dir: String, name: String) {
        if (isRecording) return
        val folder = File(App.me<App>().getExternalFilesDir(null) ?: App.me<App>().filesDir, dir)
        folder.mkdirs()
        pcmFile = File(folder, "$name.pcm")
        wavFile = File(folder, "$name.wav")
        // This is the minimum buffer for 16 kHz mono 16-bit audio; the recorder and every read use
        // the same size, so one read returns at most that many bytes.
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING)
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize)
        audioRecord = record
        record.startRecording()
        isRecording = true
        recordThread = Thread {
            val buffer = ByteArray(bufferSize)
            FileOutputStream(pcmFile).use { out ->
                while (isRecording) {
                    val read = record.read(buffer, 0, bufferSize)
                    if (read > 0) out.write(buffer, 0, read)
                }
            }
        }.apply { start() }
    }

    /**
     * Stops recording, waits for the PCM to be written and builds wavFile from it.
     */
    fun stopRecord() {
        if (!isRecording) return
        isRecording = false
        try {
            // Joining first makes sure the worker has left its loop and closed the PCM stream
            // before the recorder stops and pcmToWav reads the file length.
            recordThread?.join()
            audioRecord?.stop()
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            audioRecord?.release()
            audioRecord = null
        }
        pcmToWav(pcmFile, wavFile)
    }

    /**
     * Writes the 44-byte WAV header and then copies the PCM. DataOutputStream writes big-endian,
     * so each number is byte-reversed into the little-endian order WAV needs. The RIFF size is 36
     * plus the data length; for example, 3 s of audio is 96 000 bytes, which gives 96 036.
     */
    private fun pcmToWav(pcm: File, wav: File) {
        val dataLength = pcm.length()
        // 16 000 samples per second × 2 bytes per mono 16-bit sample = 32 000 bytes per second.
        val byteRate = SAMPLE_RATE * 2
        DataOutputStream(FileOutputStream(wav)).use { out ->
            out.writeBytes("RIFF")
            out.writeInt(Integer.reverseBytes((36 + dataLength).toInt()))
            out.writeBytes("WAVE")
            out.writeBytes("fmt ")
            out.writeInt(Integer.reverseBytes(16))
            // Format code 1 means uncompressed PCM, and the next value is 1 channel; after them
            // come the sample rate, the byte rate, block align 2 and 16 bits per sample.
            out.writeShort(java.lang.Short.reverseBytes(1).toInt())
            out.writeShort(java.lang.Short.reverseBytes(1).toInt())
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE))
            out.writeInt(Integer.reverseBytes(byteRate))
            out.writeShort(java.lang.Short.reverseBytes(2).toInt())
            out.writeShort(java.lang.Short.reverseBytes(16).toInt())
            out.writeBytes("data")
            out.writeInt(Integer.reverseBytes(dataLength.toInt()))
            RandomAccessFile(pcm, "r").use { input ->
                val buffer = ByteArray(4096)
                var read = input.read(buffer)
                while (read > 0) {
                    out.write(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
        }
    }

    companion object {
        private const val SAMPLE_RATE = 16000
        private const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        private const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
        /**
         * Created together with the companion object; getInstance hands out this one shared
         * recorder.
         */
        private val instance = AudioRecordManager()

        @JvmStatic
        fun getInstance(): AudioRecordManager = instance
    }
}
