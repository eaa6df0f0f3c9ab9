package fr.prirario.quickSellShop;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SellShopTest {
    @TempDir
    File plugins;
    Server server = new Server();
    Economy economy = new Economy();
    Player player = new Player();

    void start(String prices) throws Exception {
        if (prices != null)
            write(prices);
        server.services.put(Economy.class, economy);
        JavaPlugin.load(server, plugins);
        act("perm sellShop.sell");
    }

    void write(String prices) throws Exception {
        new File(plugins, "QuickSellShop").mkdirs();
        Files.write(new File(plugins, "QuickSellShop/config.yml").toPath(), ("menuName: S\namountFormat: '&a+%amount%'\ninvalidItems: K\n"
                + "numberFormat: '0.00'\nhelp: [h]\nlist: {menuName: L, nextButton: N, backButton: B, priceInLore: '%price%'}\nprices:\n" + prices).getBytes());
    }

    void act(String... lines) throws Exception {
        for (String line : lines)
            server.act(player, line);
    }

    @Test
    void sellingPaysPricedItemsAndGivesTheOthersBack() throws Exception {
        start("  DIAMOND: 2.5\n  COAL: 1\n");
        act("sellshop", "put DIAMOND 2", "put DIRT 2", "put COAL 2", "close");
        assertEquals(7, economy.getBalance(player));
        assertEquals(asList("\u00a7a+7.00", "K"), player.messages);
        assertEquals(Material.DIRT, player.getInventory().getContents()[0].getType());
        player.messages.clear();
        act("sellshop", "close");
        assertEquals(7, economy.getBalance(player));
        assertTrue(player.messages.isEmpty());
    }

    @Test
    void listPagesWrapAtBothEnds() throws Exception {
        String prices = "  NO_MATERIAL: 1\n";
        for (Material material : Material.values())
            prices += "  " + material + ": 1.5\n";
        start(prices);
        act("sellshop list");
        Object first = player.open;
        assertEquals(asList("1.5"), player.open.getContents()[0].getItemMeta().getLore());
        InventoryClickEvent click = new InventoryClickEvent(player, 53);
        server.callEvent(click);
        assertTrue(click.isCancelled());
        Object second = player.open;
        assertEquals(Material.values()[45], player.open.getContents()[0].getType());
        act("click 53");
        assertSame(first, player.open);
        act("click 45");
        assertSame(second, player.open);
    }

    @Test
    void reloadNeedsItsPermissionAndDropsTheOldList() throws Exception {
        start("  DIAMOND: 1\n");
        write("  DIAMOND: 2\n");
        act("sellshop reload", "sellshop", "put DIAMOND 1", "close", "perm sellShop.reload", "sellshop reload");
        act("sellshop", "put DIAMOND 1", "close", "sellshop list");
        Object first = player.open;
        act("click 53");
        assertSame(first, player.open);
        assertEquals(3, economy.getBalance(player));
    }

    @Test
    void startWritesTheDefaultConfigWhoseHelpOtherWordsGive() throws Exception {
        start(null);
        act("sellshop what");
        assertEquals(3, player.messages.size());
        CommandSender console = new CommandSender();
        server.dispatchCommand(console, "sellshop");
        assertTrue(console.messages.isEmpty());
    }
}
