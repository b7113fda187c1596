/*
 * Turns a stream of incoming text fragments into spoken audio. Fragments queued by processData are
 * merged by processSentences into chunks that end at punctuation. keyWordsToNormalText sends each
 * chunk to a text-conversion endpoint, and the result is posted to a speech-synthesis endpoint
 * whose Base64 reply is decoded and handed to WavAudioPlayerHelper. processSentences returns after
 * starting each request, and that request's callbacks advance currentIndex and call it again, so
 * the chain drives itself. A second mode, entered through fiexdData, splits one whole text at
 * punctuation and synthesizes the pieces in order, while clearData resets the shared state that
 * pending callbacks check.
 */
package com.welrevel.znzi.business.Home.helper;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;
import com.welrevel.znzi.GlobalApp;
import com.welrevel.znzi.base.MyJsonResponseHandler;
import com.welrevel.znzi.utils.TokenHeaderInterceptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class StreamDataProcessor {
    private static final String TAG = "StreamDataProcessor";
    /**
     * Lazily created singleton; volatile lets the double-checked locking in getInstance publish a
     * fully built object.
     */
    private volatile static StreamDataProcessor instance;
    /**
     * Used only for the leading-punctuation test in processSentences; the trailing test there uses
     * its own regex, and segmentText splits on a different set that has no question marks.
     */
    private static final Set<Character> PUNCTUATION_CHARS = new HashSet<>(
            Arrays.asList('。', '？', '！', '，', '：', '、', '?', '!', ',', ':', '\n')
    );
    /**
     * Shared by both modes: an index into readyToUpload for streaming and into segmentList for
     * fiexdData; it returns to 0 when either chain finishes or when state is cleared.
     */
    private int currentIndex = 0;
    /**
     * Text of fragments already read but not yet sent; emptied after every send.
     */
    private StringBuilder buffer = new StringBuilder();
    /**
     * Every fragment received for the current stream, in arrival order; processing never removes
     * items, and only clearData empties the list, which the synthesis callback reads as an
     * interruption.
     */
    private List<String> readyToUpload = new ArrayList<>();
    private List<String> segmentList = new ArrayList<>();


    /**
     * Delimiters for segmentText: newline, commas, colons, the enumeration comma, the ideographic
     * full stop and exclamation marks; they are dropped from the pieces.
     */
    private String regex = "([\\n，:：,、。!！])";
    private Pattern pattern = Pattern.compile(regex);
    /**
     * Set by startAnalysis and cleared by clearData; read only through isStarted.
     */
    private boolean isStart = false;
    private BlockingQueue<String> audioDataQueue = new LinkedBlockingQueue<>();
    /**
     * Makes the streaming path call startPlay once per run; reset on interruption and by
     * clearData.
     */
    private boolean isFirstAudioData = true;

    private StreamDataProcessor() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static StreamDataProcessor getInstance() {
        if (instance == null) {
            synchronized (StreamDataProcessor.class) {
                if (instance == null) {
                    instance = new StreamDataProcessor();
                }
            }
        }
        return instance;
    }

    //接受到新的片段，添加到readyToUpload中，等待处理
    public void processData(String newData) {
        Log.i(TAG, "进入数据队列");
        // Only queues the fragment; a running chain still reaches it, because the callbacks
        // compare currentIndex with the list's size at that moment.
        readyToUpload.add(newData);
        Log.i(TAG, "添加newData:" + newData + "==readyToUpload size：" + readyToUpload.size());


    }

    public void startAnalysis() {
        isStart = true;
        processSentences();
    }

    /**
     * Reads fragments from currentIndex, buffering until a send point, then starts one request and
     * returns. A fragment ending in punctuation is sent together with the buffer, with isNext
     * true, since it is consumed but the index has not moved. A fragment starting in punctuation
     * while text is buffered causes only the buffer to be sent, with isNext false, so that
     * fragment is read again next time. Any other fragment is buffered and the index advances.
     */
    private void processSentences() {
        // Returns without sending, so no endData follows when nothing has been queued.
        if (readyToUpload.isEmpty()) {
            Log.i(TAG, "processSentences readyToUpload null");
            return;
        }
        Log.i(TAG, "processSentences第：" + currentIndex);

        // 遍历处理
        while (currentIndex < readyToUpload.size()) {
            // 取出当前片段
            String segment = readyToUpload.get(currentIndex);

            char firstChar = segment.charAt(0);
            Log.i(TAG, "取出第" + currentIndex + "位数据segment:" + segment);
            // Tested before the leading check, so a fragment that both starts and ends with
            // punctuation takes this branch. Example: with ["你好", "世界。"] the first fragment is
            // buffered and the index becomes 1, then "你好世界。" is sent here with isNext true.
            if (Pattern.matches(".*[。？！，：、?!,:\\n]$", segment)) {

                if (buffer.length() > 0) {
                    buffer.append(segment);
                    Log.i(TAG, "发现本片段结束符， 发送buffer中的内容: " + buffer.toString());
                    keyWordsToNormalText(buffer.toString(), true);//合成发送buffer中所有字符
                    buffer.setLength(0);
                } else {
                    Log.i(TAG, "本片段是句子，直接发送: " + segment);
                    keyWordsToNormalText(segment, true);//合成发送本片段
                }
                // currentIndex still points at this fragment; the callback moves past it because
                // isNext is true.
                return;  // 等待服务器返回数据
            }
            // Example: with ["你好", "，世界"] the buffer holds "你好" at index 1, so "你好" is sent alone
            // with isNext false; the callback re-enters at index 1 with an empty buffer, and "，世界"
            // begins the next chunk.
            if (PUNCTUATION_CHARS.contains(firstChar)) {//判断开头是否是标点符号
                if (buffer.length() > 0) {
                    Log.i(TAG, "发现本片段开头符, 先发送buffer中的内容: " + buffer.toString());
                    keyWordsToNormalText(buffer.toString(), false);
                    buffer.setLength(0);
                    return;
                } else {
                    buffer.append(segment);//本片段开头符号，加入缓存
                    currentIndex++;
                    Log.i(TAG, "本片段开头符号，加入缓存,寻找下一个结束符 ");
                }
                continue;
            }

            buffer.append(segment);
            currentIndex++;
            Log.i(TAG, "本片段非符号结尾或者开始，加入缓存，继续寻找");
        }
        // Every queued fragment has been read without a terminator, so the leftover text is sent
        // with isNext false; because currentIndex equals the size, the callback takes its end
        // branch, resets the index and calls endData.
        if (currentIndex == readyToUpload.size() && buffer.length() > 0) {
            keyWordsToNormalText(buffer.toString(), false);
            buffer.setLength(0);
        }
    }

    /**
     * Synthesizes one converted chunk, then continues the walk. isNext says whether the fragment
     * at currentIndex belongs to this chunk: only then does the index move on by one, and the walk
     * goes on only while currentIndex plus that step is below the list size; otherwise the index
     * returns to 0 and endData marks the end.
     */
    private void sendSegmentToServer(String segment, boolean isNext) {
        Log.i(TAG, "sendSegmentToServer 请求合成");
        // An empty conversion result is not synthesized, but the walk advances exactly as after a
        // reply, so the chain keeps going.
        if (TextUtils.isEmpty(segment)) {
            if (currentIndex + (isNext ? 1 : 0) < readyToUpload.size()) {
                if (isNext) {
                    currentIndex++;
                }
                processSentences();  // relaunch处理逻辑，直到分析到真正需要发送给服务器的内容
            } else {
                Log.i(TAG, "sendSegmentToServer" + currentIndex + "已运行到最后");
                currentIndex = 0;
                //循环完毕
                WavAudioPlayerHelper.getInstance().endData();

            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("text", segment);
            jsonObject.put("spk_id", "0");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        String url = GlobalApp.getInstance().getAiBaseVoiceUrl() + "/paddlespeech/tts/streaming";
        MyOkHttp.get().postJsonData(url, jsonObject.toString(), null, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // clearData has emptied the list since this request was sent, so the reply is
                // discarded and the flags are reset for the next run.
                if (readyToUpload.isEmpty()) {//说明被打断了
                    isFirstAudioData = true;
                    currentIndex = 0;
                    return;
                }
                // The body is Base64 text; decoding gives the bytes passed on to the player.
                byte[] pcmAudioData = Base64.decode(response.toString(), Base64.DEFAULT);
                Log.i(TAG, "sendSegmentToServer 接收一次合成数据");
                if (isFirstAudioData) {//第一次接受到数据，直接播放
                    //开播放
                    Log.i(TAG, "sendSegmentToServer 设置startPlay");
                    WavAudioPlayerHelper.getInstance().startPlay();
                    isFirstAudioData = false;
                }
                //拼接
                //向audioTrack拼接数据
                WavAudioPlayerHelper.getInstance().addPcmData(pcmAudioData);

                Log.i(TAG, "向AudioTrack拼接" + currentIndex + "次音频数据");
                if (currentIndex + (isNext ? 1 : 0) < readyToUpload.size()) {
                    if (isNext) {
                        currentIndex++;
                    }
                    processSentences();  // relaunch处理逻辑，直到分析到真正需要发送给服务器的内容
                } else {
                    Log.i(TAG, "sendSegmentToServer" + currentIndex + "已运行到最后");
                    currentIndex = 0;
                    //循环完毕
                    WavAudioPlayerHelper.getInstance().endData();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed synthesis skips its chunk and advances the same way, so the remaining
                // chunks are still requested.
                if (currentIndex + (isNext ? 1 : 0) < readyToUpload.size()) {
                    if (isNext) {
                        currentIndex++;
                    }
                    processSentences();
                } else {
                    Log.i(TAG, "sendSegmentToServer" + currentIndex + "已运行到最后");
                    currentIndex = 0;
                    //循环完毕
                    WavAudioPlayerHelper.getInstance().endData();
                }
            }

            @Override
            public void netError() {

            }

            @Override
            public void onGoLogin(int code, String msg) {

            }
        });
    }

    /**
     * Converts a chunk with the token header, then forwards it to synthesis. A reply with code 200
     * uses data.output_text. Any other code, a missing field that throws, or a request failure
     * forwards the unconverted chunk instead, so each of these paths continues the chain.
     */
    public void keyWordsToNormalText(String segment, boolean isNext) {
        String url = GlobalApp.getInstance().getAiBaseUrl() + "/public/healthy/convert/text/api";

        JSONObject json = new JSONObject();
        try {
            json.put("input_text", segment);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        MyOkHttp.get(new TokenHeaderInterceptor(GlobalApp.getContext())).postJsonData(url, json.toString(), null, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    if (response.getInt("code") == 200) {
                        JSONObject json = response.getJSONObject("data");
                        String result = json.getString("output_text");

                        sendSegmentToServer(result, isNext);
                    } else {
                        sendSegmentToServer(segment, isNext);
                    }
                    // Only for the log; optJSONObject returns null instead of throwing when data
                    // is absent.
                    JSONObject data = response.optJSONObject("data");
                    Log.i(TAG, "keyWordsToNormalText  result:" + response.getInt("code") + "==" + (data != null ? data.optString("output_text") : null));
                } catch (Exception e) {
                    sendSegmentToServer(segment, isNext);
                    e.printStackTrace();
                    Log.i(TAG, "keyWordsToNormalText Exception" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                sendSegmentToServer(segment, isNext);
                Log.i(TAG, "keyWordsToNormalText onFailure" + error_msg);
            }

            @Override
            public void netError() {
                super.netError();
            }
        });
    }

    /**
     * Same conversion request as keyWordsToNormalText, but the result, or the original text on any
     * failure, goes to PlayFixText for the fiexdData mode.
     */
    public void keyWordsToNormalTextForFix(String segment) {
        Log.i(TAG, "keyWordsToNormalTextForFix 开始");
        String url = GlobalApp.getInstance().getAiBaseUrl() + "/public/healthy/convert/text/api";

        JSONObject json = new JSONObject();
        try {
            json.put("input_text", segment);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        MyOkHttp.get(new TokenHeaderInterceptor(GlobalApp.getContext())).postJsonData(url, json.toString(), null, new MyJsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    if (response.getInt("code") == 200) {
                        JSONObject json = response.getJSONObject("data");
                        String result = json.getString("output_text");

                        PlayFixText(result);
                    } else {
                        PlayFixText(segment);
                    }
                    JSONObject data = response.optJSONObject("data");
                    Log.i(TAG, "keyWordsToNormalTextForFix  result:" + response.getInt("code") + "==" + (data != null ? data.optString("output_text") : null));
                } catch (Exception e) {
                    PlayFixText(segment);
                    e.printStackTrace();
                    Log.i(TAG, "keyWordsToNormalTextForFix Exception" + e.getMessage());
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                PlayFixText(segment);
                Log.i(TAG, "keyWordsToNormalTextForFix onFailure" + error_msg);
            }

            @Override
            public void netError() {
                super.netError();
            }
        });
    }

    /**
     * Applies the same stripping to the converted text, replaces segmentList with a new split, and
     * starts synthesis with the piece at currentIndex, which fiexdData has set to 0.
     */
    private void PlayFixText(String text) {
        text = text.replaceAll("\\*", "");
        text = text.replaceAll("#", "");
        text = text.replaceAll("\n", "");
        segmentList = segmentText(text.trim());
        // An empty split sends nothing, so no endData is issued for this text.
        if (segmentList.isEmpty()) {
            Log.i(TAG, "提取内容为空");
            return;
        }
        String segment = segmentList.get(currentIndex);
        sendSegmentToServer(segment, segmentList);
    }

    /**
     * Entry point for one whole text: resets the piece list and the index, removes asterisks, hash
     * signs and newlines, trims, and hands the text to conversion; readyToUpload is left
     * untouched.
     */
    public void fiexdData(String text) {
        Log.i(TAG, "进入处理固定数据模式===" + text);
        segmentList.clear();
        currentIndex = 0;
        keyWordsToNormalTextForFix(text.replaceAll("\\*", "").replaceAll("#", "").replaceAll("\n", "").trim());

    }

    /**
     * Requests one piece, and its callback sends the next, so pieces go out strictly one after
     * another. Example: for ["A", "B"] the reply to "A" at index 0 calls startPlay, queues the
     * audio and sends "B" at index 1; the reply to "B" finds 2 not below 2, resets the index and
     * calls endData.
     */
    private void sendSegmentToServer(String segment, List<String> segmentList) {
        Log.i(TAG, "sendSegmentToServer 请求合成语音");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("text", segment);
            jsonObject.put("spk_id", "0");
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "sendSegmentToServer Exception：" + e.getMessage());
            return;
        }
        String url = GlobalApp.getInstance().getAiBaseVoiceUrl() + "/paddlespeech/tts/streaming";
        MyOkHttp.get().postJsonData(url, jsonObject.toString(), null, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                // Reads the field, which clearData and fiexdData clear, so replies that arrive
                // after a stop or a restart are dropped.
                if (StreamDataProcessor.this.segmentList.size() == 0) {
                    return;
                }
                byte[] pcmAudioData = Base64.decode(response.toString(), Base64.DEFAULT);
                Log.i(TAG, "sendContentToBase64接到一次数据");
                //如果是第一次接受到数据，则开始播放
                if (currentIndex == 0) {
                    //开始播放
                    WavAudioPlayerHelper.getInstance().startPlay();
                }
                //拼接
                //向audioTrack拼接数据
                WavAudioPlayerHelper.getInstance().addPcmData(pcmAudioData);

                if (currentIndex + 1 < segmentList.size()) {
                    currentIndex++;  // 处理下一个段
                    String nextSegment = segmentList.get(currentIndex);
                    sendSegmentToServer(nextSegment, segmentList);  // 发送下一个段
                    Log.i("sendContentToBase64", "发送第" + currentIndex + "次音频数据");
                } else {
                    currentIndex = 0;
                    //循环完毕
                    WavAudioPlayerHelper.getInstance().endData();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed piece is skipped so later pieces are still requested and played.
                if (currentIndex + 1 < segmentList.size()) {
                    currentIndex++;  // 处理下一个段
                    String nextSegment = segmentList.get(currentIndex);
                    sendSegmentToServer(nextSegment, segmentList);  // 发送下一个段
                } else {
                    currentIndex = 0;
                    //循环完毕
                    WavAudioPlayerHelper.getInstance().endData();
                    return;
                }
                Log.i("sendContentToBase64", "onFailure:statusCode" + statusCode + " error_msg:" + error_msg);
            }


            @Override
            public void netError() {
                Log.i("sendContentToBase64", "netError");
            }

            @Override
            public void onGoLogin(int code, String msg) {

            }
        });
    }

    /**
     * Splits at each delimiter of regex, dropping the delimiters; text after the last delimiter
     * becomes the final piece. Example: "你好，世界。再见" gives ["你好", "世界", "再见"], while null or empty
     * input gives an empty list.
     */
    public List<String> segmentText(String content) {
        List<String> segments = new ArrayList<>();
        if (content == null || content.isEmpty()) {
            return segments;
        }
        Matcher matcher = pattern.matcher(content);
        int start = 0;
        while (matcher.find()) {
            int end = matcher.start();
            // Skips the empty span between adjacent delimiters or before a leading delimiter.
            if (end > start) {
                String segment = content.substring(start, end);
                if (!TextUtils.isEmpty(segment)) {
                    segments.add(content.substring(start, end));
                }
            }
            start = matcher.end();
        }
        if (start < content.length()) {
            String segment = content.substring(start);
            if (!TextUtils.isEmpty(segment)) {
                segments.add(segment);
            }
        }
        return segments;
    }

    public boolean isStarted() {
        return isStart;
    }

    /**
     * Stops the helper's playback, marks its data ended, then clears the processor state so
     * callbacks still in flight discard their replies.
     */
    public void stopPlay() {
        WavAudioPlayerHelper.getInstance().stopPlay();
        WavAudioPlayerHelper.getInstance().endData();
        clearData();
    }

    /**
     * Resets both modes: emptied lists are what in-flight callbacks test for interruption, and
     * isFirstAudioData goes back to true so the next run calls startPlay again.
     */
    public void clearData() {
        isStart = false;
        segmentList.clear();
        buffer.setLength(0);
        currentIndex = 0;
        readyToUpload.clear();
        audioDataQueue.clear();
        isFirstAudioData = true;
    }
}
