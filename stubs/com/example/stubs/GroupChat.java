/*
 * Stand-in for the QQ network, which can't be reached here: one group with one member. It starts the
 * real mirai-console terminal on a folder whose plugins/ holds the plug-in jar, delivers each message
 * of that member to the console's event channel as a GroupMessageEvent, and collects what the
 * plug-ins send to the group. It answers nothing itself.
 */
package com.example.stubs;

import net.mamoe.mirai.Bot;
import net.mamoe.mirai.BotFactory;
import net.mamoe.mirai.console.terminal.MiraiConsoleImplementationTerminal;
import net.mamoe.mirai.console.terminal.MiraiConsoleTerminalLoader;
import net.mamoe.mirai.contact.Group;
import net.mamoe.mirai.contact.Member;
import net.mamoe.mirai.contact.MemberPermission;
import net.mamoe.mirai.contact.NormalMember;
import net.mamoe.mirai.event.EventKt;
import net.mamoe.mirai.event.events.GroupMessageEvent;
import net.mamoe.mirai.message.data.MessageChain;
import net.mamoe.mirai.message.data.MessageUtils;
import net.mamoe.mirai.message.data.OnlineMessageSource;
import net.mamoe.mirai.message.data.PlainText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public final class GroupChat {
    private final List<String> sent = new ArrayList<>();
    private int messageIds;
    private final Bot bot;
    private final Group group;
    private final NormalMember member;

    /** Starts the console on {@code root} with {@code pluginJar} in its plugins/ folder. */
    public GroupChat(Path root, Path pluginJar) throws IOException {
        Path plugins = Files.createDirectories(root.resolve("plugins"));
        Files.copy(pluginJar, plugins.resolve(pluginJar.getFileName()), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("mirai.console.skip-end-user-readme", "true");
        MiraiConsoleTerminalLoader.INSTANCE.parse(new String[]{"--no-console"}, false);
        MiraiConsoleTerminalLoader.INSTANCE.startAsDaemon(new MiraiConsoleImplementationTerminal(root));
        bot = BotFactory.INSTANCE.newBot(10000L, "never logged in");
        group = contact(Group.class, 20000L);
        member = contact(NormalMember.class, 30000L);
    }

    /** Delivers {@code text} from the member to the group; returns what was sent to the group in answer. */
    public synchronized List<String> say(String text) {
        sent.clear();
        int id = ++messageIds;
        int time = (int) (System.currentTimeMillis() / 1000);
        MessageChain original = MessageUtils.newChain(new PlainText(text));
        OnlineMessageSource.Incoming.FromGroup source = new OnlineMessageSource.Incoming.FromGroup() {
            @Override public Member getSender() { return member; }
            @Override public Bot getBot() { return bot; }
            @Override public int[] getIds() { return new int[]{id}; }
            @Override public int[] getInternalIds() { return new int[]{id}; }
            @Override public int getTime() { return time; }
            @Override public MessageChain getOriginalMessage() { return original; }
            @Override public boolean isOriginalMessageInitialized() { return true; }
        };
        EventKt.broadcast(new GroupMessageEvent("member", MemberPermission.MEMBER, member,
                MessageUtils.newChain(source, new PlainText(text)), time));
        return new ArrayList<>(sent);
    }

    private <T> T contact(Class<T> type, long id) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getId": return id;
                case "getBot": return bot;
                case "getGroup": return group;
                case "sendMessage": sent.add(args[0].toString()); return null;
                case "hashCode": return Long.hashCode(id);
                case "equals": return proxy == args[0];
                case "toString": return type.getSimpleName() + "(" + id + ")";
                default: throw new UnsupportedOperationException(method.getName());
            }
        }));
    }

    /** Arguments: the console's folder and the plug-in jar. Each line read is a message; each answer is printed. */
    public static void main(String[] args) throws IOException {
        GroupChat chat = new GroupChat(Paths.get(args[0]), Paths.get(args[1]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            chat.say(line).forEach(System.out::println);
        }
        System.exit(0);
    }
}
